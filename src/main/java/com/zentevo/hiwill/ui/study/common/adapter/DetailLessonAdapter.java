/*
 * Binds each ItemAutoCourseChapter into a row and, on every bind, builds one child view per lesson
 * inside it. showState, shared with DetailChapterAdapter, picks each lesson's download widget from
 * the lesson stored under its resource URL and from the item's progress. Download clicks wrap the
 * lesson in a Bundle for the listener.
 */
package com.zentevo.hiwill.ui.study.common.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.RoundProgressBar;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.db.Lesson;
import com.zentevo.hiwill.bean.item.ItemAutoCourseChapter;
import com.zentevo.hiwill.bean.item.ItemAutoCourseLesson;
import com.zentevo.hiwill.util.HWDataStorage;

/**
 * Chapters of a public course in the lesson panel; each row lists its lessons in R.id.ll, one
 * child view per lesson in order, with the download state of each. A download button hands the
 * lesson to the listener under "lesson".
 */
public class DetailLessonAdapter extends BaseQuickAdapter<ItemAutoCourseChapter, BaseViewHolder> {

    private OnButtonClickListener onButtonClickListener;

    public DetailLessonAdapter(Context context) {
        super(R.layout.item_auto_detail_lesson);
        mContext = context;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemAutoCourseChapter item) {
        helper.setText(R.id.tv_chapter, item.getName());
        LinearLayout ll = helper.getView(R.id.ll);
        // Rows are recycled, so old lesson views are dropped before this chapter's views are
        // added.
        ll.removeAllViews();
        // A chapter without a lesson list shows just its name.
        if (item.getLessonList() == null) {
            return;
        }
        for (ItemAutoCourseLesson lesson : item.getLessonList()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_auto_detail_lesson_child, ll, false);
            ((TextView) view.findViewById(R.id.tv_name)).setText(lesson.getName());
            // With no listener set, the click does nothing.
            view.findViewById(R.id.btn_download).setOnClickListener(v -> {
                if (onButtonClickListener != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("lesson", lesson);
                    onButtonClickListener.onButtonClick(v, bundle);
                }
            });
            // The resource URL is the key for the stored lesson.
            showState(view, HWDataStorage.getInstance().queryLessonByVid(lesson.getResourceUrl()), lesson.getProgress());
            ll.addView(view);
        }
    }

    /**
     * Download state of one lesson row: not saved, downloading (ring with progress) or finished.
     */
    static void showState(View row, Lesson saved, int progress) {
        RoundProgressBar rpb = row.findViewById(R.id.rpb);
        // Status 2 counts as finished; a stored lesson with any other status is in progress.
        boolean finished = saved != null && saved.getStatus() == 2;
        // Exactly one widget shows. No stored lesson gives the button, status 2 gives the done
        // mark, and anything else gives the ring; for example, status 1 with progress 40 shows the
        // ring at 40.
        row.findViewById(R.id.btn_download).setVisibility(saved == null ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.tv_downloaded).setVisibility(finished ? View.VISIBLE : View.GONE);
        rpb.setVisibility(saved != null && !finished ? View.VISIBLE : View.GONE);
        rpb.setProgress(progress);
    }
}
