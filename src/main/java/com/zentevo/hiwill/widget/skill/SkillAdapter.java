/*
 * Rows of skill names for a popup, where each row's look follows its own item's selected flag, so
 * any number of rows can show as selected at once.
 */
package com.zentevo.hiwill.widget.skill;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemSkill;

import java.util.ArrayList;

/**
 * Skill choices of the skill popup (several may be selected), selected ones in the primary colour.
 */
public class SkillAdapter extends BaseQuickAdapter<ItemSkill, BaseViewHolder> {

    /**
     * There is no position field here; the selection lives only in the ItemSkill objects.
     */
    public SkillAdapter(ArrayList<ItemSkill> data) {
        super(R.layout.item_pop_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemSkill item) {
        helper.setText(R.id.tv_name, item.getName())
                .setTextColor(R.id.tv_name, helper.itemView.getContext().getColor(item.isSelected() ? R.color.colorPrimary : R.color.textColorPrimaryDart));
        // A row is repainted only when it is rebound, so a changed flag shows after the adapter
        // refreshes that row.
        helper.getView(R.id.tv_name).setSelected(item.isSelected());
    }
}
