/*
 * Lays out the media attached to a question or option: a video frame, an audio player and a grid
 * of images. The constructor computes a thumbnail size from the screen width, then sorts each item
 * by its resource type. It fills the video or audio frame directly and collects every remaining
 * item for the image grid. Images and the video poster are loaded through GlideApp with sized URLs
 * from Constant. Taps open the video screen, toggle the shared HWRadioPlay player, or open the
 * image viewer.
 */
package com.zentevo.hiwill.view.question;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindDimen;
import butterknife.BindView;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemQuestionRes;
import com.zentevo.hiwill.ui.common.ImageActivity;
import com.zentevo.hiwill.ui.common.VideoActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.util.HWRadioPlay;
import com.zentevo.hiwill.view.question.parent.BaseQuestionView;

import java.util.ArrayList;

/**
 * 习题资源（视频+音频+图片）
 */

public class QuestionResourceView extends BaseQuestionView {
    /*IMG*/
    @BindDimen(R.dimen.def_margin) int parentMargin;
    @BindDimen(R.dimen.half_margin) int childMargin;
    /**
     * Thumbnail size shared by the image cells and the video poster request.
     */
    private int imageWidth, imageHeight;

    @BindView(R.id.fl_video) FrameLayout flVideo;
    @BindView(R.id.iv_video) ImageView ivVideo;
    @BindView(R.id.btn_video) ImageButton btnVideo;
    @BindView(R.id.fl_radio) FrameLayout flRadio;
    @BindView(R.id.btn_radio) ImageButton btnRadio;
    @BindView(R.id.pb_radio) ProgressBar pbRadio;
    @BindView(R.id.gl_img) GridLayout glImg;

    public QuestionResourceView(Context context, ArrayList<ItemQuestionRes> items) {
        super(context);

        int width = getResources().getDisplayMetrics().widthPixels;
        // Fits three images per row with two gaps between them. Example: width 1080, parentMargin
        // 40 and childMargin 20 give (1080 - 80 - 40) / 3 = 320 wide and 320 * 4 / 5 = 256 high.
        imageWidth = (width - (parentMargin * 2) - (childMargin * 2)) / 3;
        imageHeight = imageWidth * 4 / 5;

        if (items != null && items.size() > 0) {
            ArrayList<ItemQuestionRes> imageList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                ItemQuestionRes itemQuestionRes = items.get(i);
                // Type 2 fills the video frame and type 3 the audio frame; every other type,
                // including unknown ones, is treated as an image. A second video or audio item
                // reuses the same frame, so the last one is what shows.
                if (itemQuestionRes.getResourceType() == 2) {
                    setVideo2View(itemQuestionRes);
                } else if (itemQuestionRes.getResourceType() == 3) {
                    setRadio2View(itemQuestionRes);
                } else {
                    imageList.add(itemQuestionRes);
                }
            }
            if (imageList.size() > 0) {
                setImages2View(imageList);
            }
        }
    }

    protected void setVideo2View(ItemQuestionRes itemQuestionRes) {
        flVideo.setVisibility(View.VISIBLE);
        // The poster is requested at the thumbnail size, while the button passes the raw resource
        // URL to VideoActivity.
        GlideApp.with(getContext()).load(Constant.getOSSVideoPosterURL(itemQuestionRes.getResourceUrl(), imageWidth, imageHeight)).into(ivVideo);
        btnVideo.setOnClickListener(v -> VideoActivity.startActivity(getContext(), itemQuestionRes.getResourceUrl(), true));
    }

    protected void setRadio2View(ItemQuestionRes itemQuestionRes) {
        flRadio.setVisibility(View.VISIBLE);
        btnRadio.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The button tag tracks the play state and must be set before the first tap.
                // "pausing" starts playback and switches to the pause icon; any other tag stops
                // the shared player and restores the play icon.
                if (btnRadio.getTag().toString().equals("pausing")) {
                    btnRadio.setTag("playing");
                    btnRadio.setImageResource(R.mipmap.btn_radio_pause);
                    HWRadioPlay.getInstance().play(btnRadio, pbRadio, itemQuestionRes.getResourceUrl());
                } else {
                    btnRadio.setTag("pausing");
                    btnRadio.setImageResource(R.mipmap.btn_radio_play);
                    HWRadioPlay.getInstance().stop();
                }
            }
        });
    }

    protected void setImages2View(ArrayList<ItemQuestionRes> items) {
        glImg.setVisibility(View.VISIBLE);
        final ArrayList<String> image_urls = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ImageView imageView = new ImageView(getContext());

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageHeight;
            // Columns 1 and 2 of each row get a left gap, and every row after the first gets a top
            // gap, matching three images per row.
            int margin_left = ((i % 3 == 1) || (i % 3 == 2)) ? childMargin : 0;
            int margin_top = (i > 2) ? childMargin : 0;
            layoutParams.setMargins(margin_left, margin_top, 0, 0);
            imageView.setLayoutParams(layoutParams);

            glImg.addView(imageView);

            String imageUrl = items.get(i).getResourceUrl();
            image_urls.add(imageUrl);
            GlideApp.with(getContext()).load(Constant.getOSSImageURL(imageUrl, imageWidth, imageHeight)).into(imageView);
        }

        // One listener on the whole grid opens the viewer with every image URL in list order.
        glImg.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ImageActivity.startActivity(getContext(), image_urls);
            }
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.view_question_resource;
    }
}
