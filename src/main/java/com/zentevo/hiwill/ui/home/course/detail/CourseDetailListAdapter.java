/*
 * Binds course content items into detailed list rows. It is like the card adapter but has no cover
 * image, and it adds duration, test counts and completion conditions. convert runs for each
 * recycled row. It sets the lock and status state, the module icon and the start button, then
 * either a duration text for content type 1 or three test counts for content type 2. Every row
 * ends with a completion-condition line built from the item's score, training count and duration
 * thresholds. The start button click is registered only for unlocked items.
 */
package com.zentevo.hiwill.ui.home.course.detail;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemCourseContent;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailListAdapter extends BaseAdapter<ItemCourseContent, BaseViewHolder> {
    private final RecyclerView rv;

    public CourseDetailListAdapter(@NonNull RecyclerView rv) {
        super(R.layout.item_course_detail_list);

        this.rv = rv;

        // Binds this adapter to rv at construction, and rv's resources are later used to load
        // button drawables.
        bindToRecyclerView(rv);
    }

    /**
     * Each recycled row gets every view it uses set again, so leftover state from a previous item
     * does not show through.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull ItemCourseContent item) {
        // An unlockFlag of 0 shows the lock overlay and hides the status icon and start button.
        // Any other value is treated as unlocked, and the start click is registered.
        if (item.getUnlockFlag() == 0) {
            helper.setGone(R.id.cv_lock, true);
            helper.setGone(R.id.iv_status, false);
            helper.setGone(R.id.btn_start, false);
        }
        else {
            helper.setGone(R.id.cv_lock, false);
            helper.setGone(R.id.iv_status, true);
            helper.setGone(R.id.btn_start, true);

            // Status 0, 1 and 2 select the incomplete, studying and complete icons.
            if (item.getStatus() == 0) {
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_exam_incomplete);
            }
            else if (item.getStatus() == 1) {
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_course_detail_list_studying);
            }
            else if (item.getStatus() == 2){
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_exam_complete);
            }

            helper.addOnClickListener(R.id.btn_start);
        }

        helper.setText(R.id.tv_name, item.getName());

        // Content type 1 starts from the test icon, start drawable and quiz label. Module 1 picks
        // these by resource type (1 image, 2 video, 3 audio, 4 pdf). Modules 2 to 4 and module 5
        // change only the icon and label.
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
            Drawable drawable = rv.getResources().getDrawable(drawRes, null);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            btnStart.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
            btnStart.setText(btnName);

            // For content type 1, the test-count block is hidden and the duration text is shown.
            // Content type 2 does the reverse.
            helper.setGone(R.id.ll_test,false);
            helper.setGone(R.id.tv_duration, true);

            // Resource types 1 to 3 treat resourceDuration as seconds and format it as hours,
            // minutes and seconds. For example, 3725 gives 5 seconds and 62 minutes, which becomes
            // 1 hour and 2 minutes, shown as 1:2'5". Type 4 shows the value as a page count. Any
            // other type keeps the unspecified text.
            String duration = "未指定";
            if (item.getResourceType() == 1 || item.getResourceType() == 2 || item.getResourceType() == 3) {
                int second =  item.getResourceDuration() % 60;
                int minute = item.getResourceDuration() / 60;
                int hour = minute / 60;
                minute = minute % 60;
                duration = String.format("%d:%d'%d\"", hour, minute, second);
            }
            else if (item.getResourceType() == 4) {
                duration = String.format("%d页", item.getResourceDuration());
            }
            helper.setText(R.id.tv_duration, duration);
        }
        else if (item.getContentType() == 2) {
            helper.setImageResource(R.id.iv_module, R.mipmap.icon_course_detail_list_test);

            helper.setGone(R.id.ll_test,true);
            helper.setGone(R.id.tv_duration, false);

            // A count of 0 is shown as "--" instead of the number.
            helper.setText(R.id.tv_test_question_count, item.getQuestionNum() == 0 ? "--" : String.format("%d", item.getQuestionNum()));
            helper.setText(R.id.tv_test_emulation_count, item.getVsNum() == 0 ? "--" : String.format("%d", item.getVsNum()));
            helper.setText(R.id.tv_test_exe_count, item.getCttNum() == 0 ? "--" : String.format("%d", item.getCttNum()));

            ((Button) helper.getView(R.id.btn_start)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_course_detail_list_start, 0, 0, 0);
            helper.setText(R.id.btn_start, "开始测验");
        }

        // Only non-zero thresholds become conditions. For example, score 60 and duration 30 with a
        // training count of 0 give two entries.
        List<String> condition = new ArrayList<>();
        if (item.getScore() != 0)
            condition.add(String.format("分数≧%d分", item.getScore()));
        if (item.getTrainingNum() != 0)
            condition.add(String.format("次数≧%d次", item.getTrainingNum()));
        if (item.getDuration() != 0)
            condition.add(String.format("时长≧%d分钟", item.getDuration()));

        // Entries are joined with a newline followed by five full-width spaces. This matches the
        // width of the five-character prefix, so continuation lines line up under the first
        // condition. An empty list shows the unspecified text.
        String strCondition = condition.size() > 0 ? "完成条件：" + String.join("\n　　　　　", condition) : "完成条件：未指定";
        helper.setText(R.id.tv_condition, strCondition);
    }
}
