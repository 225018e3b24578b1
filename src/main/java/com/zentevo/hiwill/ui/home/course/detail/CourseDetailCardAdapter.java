/*
 * Binds course content items into card rows of a RecyclerView, one card per ItemCourseContent. The
 * constructor attaches the adapter to the given list. For each row, convert sets the lock and
 * status state, then the cover, which is either a sized remote image or a placeholder picked by
 * content and resource type. It then sets the name, the module icon and the start button's icon
 * and label. The start button is clickable only on unlocked items, and its clicks go to the
 * adapter's item-child click listener.
 */
package com.zentevo.hiwill.ui.home.course.detail;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemCourseContent;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;

public class CourseDetailCardAdapter extends BaseAdapter<ItemCourseContent, BaseViewHolder> {
    private final RecyclerView rv;
    /**
     * Width and height passed to Constant.getOSSImageURL, so every cover is requested at the same
     * size.
     */
    private final int imageWidth;
    private final int imageHeight;

    public CourseDetailCardAdapter(@NonNull RecyclerView rv, int imageWidth, int imageHeight) {
        super(R.layout.item_course_detail_card);

        this.rv = rv;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        // Attaching here means callers get a list already wired to this adapter, and rv's context
        // and resources are used later for image loading and drawables.
        bindToRecyclerView(rv);
    }

    /**
     * Fills one recycled card, so every branch sets visibility for both states of each view rather
     * than relying on the layout's defaults.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull ItemCourseContent item) {
        // An unlockFlag of 0 means locked: the lock overlay is shown, and the status icon and
        // start button are hidden. Any other value is treated as unlocked.
        if (item.getUnlockFlag() == 0) {
            helper.setGone(R.id.cv_lock, true);
            helper.setGone(R.id.iv_status, false);
            helper.setGone(R.id.btn_start, false);
        }
        else {
            helper.setGone(R.id.cv_lock, false);
            helper.setGone(R.id.iv_status, true);
            helper.setGone(R.id.btn_start, true);

            // Status 0, 1 and 2 map to the incomplete, studying and complete icons.
            if (item.getStatus() == 0) {
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_exam_incomplete);
            }
            else if (item.getStatus() == 1) {
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_course_detail_list_studying);
            }
            else if (item.getStatus() == 2){
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_exam_complete);
            }

            // The start click is registered only here, so a locked card's hidden button never
            // reaches the item-child click listener.
            helper.addOnClickListener(R.id.btn_start);
        }

        // A null cover URL hides the remote image view and shows a placeholder instead. For
        // example, content type 1 with resource type 2 gets the default video image, and content
        // type 2 gets the default test image.
        if (item.getCoverUrl() == null) {
            helper.setGone(R.id.iv, false);
            helper.setGone(R.id.iv_def, true);

            if (item.getContentType() == 1) {
                if (item.getResourceType() == 1) {
                    helper.setImageResource(R.id.iv_def, R.mipmap.default_image);
                }
                else if (item.getResourceType() == 2){
                    helper.setImageResource(R.id.iv_def, R.mipmap.default_video);
                }
                else if (item.getResourceType() == 3){
                    helper.setImageResource(R.id.iv_def, R.mipmap.default_audio);
                }
                else if (item.getResourceType() == 4){
                    helper.setImageResource(R.id.iv_def, R.mipmap.default_pdf);
                }
            }
            else if (item.getContentType() == 2){
                helper.setImageResource(R.id.iv_def, R.mipmap.default_test);
            }
        }
        else {
            helper.setGone(R.id.iv, true);
            helper.setGone(R.id.iv_def, false);

            // The cover URL is turned into a sized image URL with the adapter's fixed width and
            // height, then loaded with Glide into the circular image view.
            String imageURL = Constant.getOSSImageURL(item.getCoverUrl(), imageWidth, imageHeight);
            GlideApp.with(rv.getContext())
                    .load(imageURL)
                    .into((CircleImageView) helper.getView(R.id.iv));
        }

        helper.setText(R.id.tv_name, item.getName());

        // For content type 1, the test icon, start drawable and quiz label are defaults. The
        // module and resource type then override them, for example module 1 with resource type 3
        // gives the audio icon, the play drawable and the play label.
        if (item.getContentType() == 1) {
            int imgRes = R.mipmap.icon_course_detail_list_test;
            int drawRes = R.mipmap.icon_course_detail_list_start;
            String btnName = "开始测验";

            if (item.getModule() == 1) {
                if (item.getResourceType() == 1) {
                    imgRes = R.mipmap.icon_course_detail_list_image;
                    drawRes = R.mipmap.icon_course_detail_list_read;
                    btnName = "开始学习";
                }
                else if (item.getResourceType() == 2) {
                    imgRes = R.mipmap.icon_course_detail_list_video;
                    drawRes = R.mipmap.icon_course_detail_list_play;
                    btnName = "播\t放";
                }
                else if (item.getResourceType() == 3) {
                    imgRes = R.mipmap.icon_course_detail_list_audio;
                    drawRes = R.mipmap.icon_course_detail_list_play;
                    btnName = "播\t放";
                }
                else if (item.getResourceType() == 4) {
                    imgRes = R.mipmap.icon_course_detail_list_pdf;
                    drawRes = R.mipmap.icon_course_detail_list_read;
                    btnName = "开始学习";
                }
            }
            else if (item.getModule() == 2 || item.getModule() == 3 || item.getModule() == 4) {
                imgRes = R.mipmap.icon_course_detail_list_exe;
                btnName = "开始学习";
            }
            else if (item.getModule() == 5) {
                imgRes = R.mipmap.icon_course_detail_list_emulation;
                btnName = "开始学习";
            }
            helper.setImageResource(R.id.iv_module, imgRes);

            Button btnStart = helper.getView(R.id.btn_start);
            // Loaded through the RecyclerView's resources with a null theme, then set as the
            // button's start-side drawable.
            Drawable drawable = rv.getResources().getDrawable(drawRes, null);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            btnStart.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            btnStart.setText(btnName);
        }
        else if (item.getContentType() == 2) {
            helper.setImageResource(R.id.iv_module, R.mipmap.icon_course_detail_list_test);
            helper.setText(R.id.btn_start, "开始测验");
            ((Button) helper.getView(R.id.btn_start)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_course_detail_list_start, 0, 0, 0);
        }
    }
}
