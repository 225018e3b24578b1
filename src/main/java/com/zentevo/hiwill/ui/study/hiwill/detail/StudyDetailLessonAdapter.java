/*
 * Shows lesson names in the item_auto_courseware layout and marks as selected the row whose
 * adapter position equals currentIndex; callers move that mark through setCurrentIndex.
 */
package com.zentevo.hiwill.ui.study.hiwill.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemAutoCourseLesson;

import java.util.List;

/**
 * Horizontal row of a course's lessons; the lesson at currentIndex is the one playing and shows
 * as selected.
 */
public class StudyDetailLessonAdapter extends BaseQuickAdapter<ItemAutoCourseLesson, BaseViewHolder> {

    private int currentIndex;

    public StudyDetailLessonAdapter(int currentIndex, List<ItemAutoCourseLesson> data) {
        super(R.layout.item_auto_courseware, data);
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // Rebinding every row clears the old mark and sets the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemAutoCourseLesson item) {
        helper.setText(R.id.tv_name, item.getName());
        // Selection is set to true or false on each bind, because a recycled view keeps the state
        // of its previous row.
        helper.getView(R.id.tv_name).setSelected(helper.getAdapterPosition() == currentIndex);
    }
}
