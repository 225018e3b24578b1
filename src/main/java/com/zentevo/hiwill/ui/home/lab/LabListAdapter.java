/*
 * Draws lab session rows from ItemTraining and lets the screen patch one row in place.
 * updateItemByPosition writes the detail screen's Bundle into the item and redraws only that row
 * through convert.
 */
package com.zentevo.hiwill.ui.home.lab;

import android.content.Context;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemTraining;

/**
 * Rows of lab sessions with their booking mark.
 */
public class LabListAdapter extends BaseQuickAdapter<ItemTraining, BaseViewHolder> {

    public LabListAdapter(Context context) {
        super(R.layout.item_lab_list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemTraining item) {
        // The applied mark shows only for apply status 1. The null test keeps a missing status
        // from being unboxed, and setGone removes the mark for any other value.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, item.getLabTimeStr())
                .setText(R.id.tv_address, item.getRoomName())
                .setText(R.id.tv_skill, item.getSkillNames())
                .setText(R.id.tv_status, item.getStatusName())
                .setImageResource(R.id.iv_collect, item.isCollected() ? R.mipmap.icon_training_list_collected : R.mipmap.icon_training_list_collect)
                .setGone(R.id.iv_applied, item.getApplyStatus() != null && item.getApplyStatus() == 1);
    }

    /**
     * Applies the state posted by the detail screen (status, apply_status, is_collected) to a row.
     */
    public void updateItemByPosition(int index, Bundle data) {
        // An index outside the list is ignored, so a stale position from the detail screen changes
        // nothing.
        if (index < 0 || index >= getData().size()) {
            return;
        }
        // Missing keys read as 0 or false from the Bundle, so an incomplete Bundle sets those
        // fields to 0 or false.
        getItem(index).setStatus(data.getInt("status"))
                .setApplyStatus(data.getInt("apply_status"))
                .setCollected(data.getBoolean("is_collected"));
        notifyItemChanged(index);
    }
}
