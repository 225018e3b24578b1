/*
 * Rows of mistake groups, each showing its name and follow count, with one selected row marked by
 * an indicator icon.
 */
package com.zentevo.hiwill.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemMistakeGroup;

/**
 * Mistake groups to follow a question into; the row at the selected position is marked.
 */
public class SelectMistakeGroupAdapter extends BaseQuickAdapter<ItemMistakeGroup, BaseViewHolder> {
    /**
     * -1 matches no adapter position, so no row is marked until setPosition is called.
     */
    private int position = -1;

    public SelectMistakeGroupAdapter() {
        super(R.layout.item_select_mistake_group);
    }

    public void setPosition(int position) {
        this.position = position;
        // Rebinds every row so that the previously marked row loses its icon as well as the new
        // one gaining it.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemMistakeGroup item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_count, String.valueOf(item.getFollowNum()));
        boolean selected = helper.getAdapterPosition() == position;
        helper.setImageResource(R.id.iv_select, selected ? R.drawable.icon_indicator_select : R.drawable.icon_indicator_unselect);
    }
}
