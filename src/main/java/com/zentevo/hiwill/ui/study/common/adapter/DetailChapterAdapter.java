package com.zentevo.hiwill.ui.study.common.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourseChapter;
import com.zentevo.hiwill.util.HWDataStorage;

/**
 * Chapters of a private course in the lesson panel. Each row shows its download state from the
 * stored lesson: the download button when not saved, the progress ring while it downloads, a
 * mark when done. The button reaches the fragment as an item child click.
 */
public class DetailChapterAdapter extends BaseQuickAdapter<ItemPrivateAutoCourseChapter, BaseViewHolder> {

    public DetailChapterAdapter(Context context) {
        super(R.layout.item_auto_detail_lesson_child);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemPrivateAutoCourseChapter item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.addOnClickListener(R.id.btn_download);
        DetailLessonAdapter.showState(helper.itemView, HWDataStorage.getInstance().queryLessonByVid(item.getResourceUrl()), item.getProgress());
    }
}
