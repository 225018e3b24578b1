/*
 * Binds each ItemScore to one item_osce_score row: the item name, the library text with an
 * optional total score, and the item's own score. Because rows are recycled, each branch sets both
 * visibility and text, so nothing from a previously bound item is left behind.
 */
package com.zentevo.hiwill.ui.home.osce.detail;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemScore;

public class OSCEScoreAdapter extends BaseQuickAdapter<ItemScore, BaseViewHolder> {
    public OSCEScoreAdapter() {
        super(R.layout.item_osce_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemScore item) {
        helper.setText(R.id.tv_name, item.getItemName());
        if (TextUtils.isEmpty(item.getLibraryName())) {
            helper.setVisible(R.id.tv_total_score, false);
            helper.setVisible(R.id.tv_total_score_hint, false);
            helper.setText(R.id.tv_intro, "");
        } else {
            helper.setVisible(R.id.tv_total_score, true);
            helper.setVisible(R.id.tv_total_score_hint, true);
            helper.setText(R.id.tv_intro, item.getLibraryName());
            helper.setText(R.id.tv_total_score, String.valueOf(item.getSumScore()));
        }
        // A flag of 0 shows the numeric score, its hint and the arrow. Any other value hides the
        // hint and arrow and puts fixed text in the score slot. These are the same rows that the
        // activity does not open.
        if (item.getMissAnExamFlag() == 0) {
            helper.setVisible(R.id.tv_score_hint, true);
            helper.setVisible(R.id.iv_enter, true);
            helper.setText(R.id.tv_score, String.valueOf(item.getScore()));
        } else {
            helper.setVisible(R.id.tv_score_hint, false);
            helper.setVisible(R.id.iv_enter, false);
            helper.setText(R.id.tv_score, "缺考");
        }
    }
}
