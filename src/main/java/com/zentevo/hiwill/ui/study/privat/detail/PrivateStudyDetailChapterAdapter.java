/*
 * Shows chapter names in the item_auto_courseware layout and marks the chapter whose adapter
 * position equals currentIndex. The index is given at construction and moved with setCurrentIndex.
 */
package com.zentevo.hiwill.ui.study.privat.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseChapter;

import java.util.ArrayList;

/**
 * Horizontal row of a private course's chapters; the chapter at currentIndex is the one playing
 * and shows as selected.
 */
public class PrivateStudyDetailChapterAdapter extends BaseQuickAdapter<ItemPrivateAutoCourseChapter, BaseViewHolder> {

    private int currentIndex;

    public PrivateStudyDetailChapterAdapter(int currentIndex, ArrayList<ItemPrivateAutoCourseChapter> data) {
        super(R.layout.item_auto_courseware, data);
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        // A full rebind is needed because both the old row and the new row change.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemPrivateAutoCourseChapter item) {
        helper.setText(R.id.tv_name, item.getName());
        // Written on every bind, as true or false, so a recycled view never keeps another row's
        // mark.
        helper.getView(R.id.tv_name).setSelected(helper.getAdapterPosition() == currentIndex);
    }
}
