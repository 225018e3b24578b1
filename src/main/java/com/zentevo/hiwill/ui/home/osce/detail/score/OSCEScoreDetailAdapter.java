/*
 * Binds each grade row of a score record into the item_osce_score_detail layout, showing the grade
 * name, the points earned and the points possible side by side.
 */
package com.zentevo.hiwill.ui.home.osce.detail.score;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemGrade;

public class OSCEScoreDetailAdapter extends BaseQuickAdapter<ItemGrade, BaseViewHolder> {

    public OSCEScoreDetailAdapter() {
        super(R.layout.item_osce_score_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemGrade item) {
        helper.setText(R.id.tv_name, item.getGradeName());
        helper.setText(R.id.tv_score, String.valueOf(item.getScore()));
        helper.setText(R.id.tv_total_score, String.valueOf(item.getSumScore()));
    }
}
