/*
 * Draws training course rows from ItemTraining. The list kind, fixed at construction, decides
 * whether the applied mark may appear. updateItemByPosition lets the screen write back the detail
 * screen's Bundle and redraw one row.
 */
package com.zentevo.hiwill.ui.home.training.list;

import android.content.Context;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemTraining;
import com.zentevo.hiwill.ui.home.training.TrainingActivity;

/**
 * Rows of training courses; open courses also show whether the user has applied.
 */
public class TrainingListAdapter extends BaseQuickAdapter<ItemTraining, BaseViewHolder> {

    /**
     * List kind. Only OPEN lists ever show the applied mark.
     */
    private final TrainingActivity.TrainingListEnum ennm;

    public TrainingListAdapter(Context context, TrainingActivity.TrainingListEnum ennm) {
        super(R.layout.item_training_list);
        this.mContext = context;
        this.ennm = ennm;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemTraining item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, item.getOpenTimeStr())
                .setText(R.id.tv_address, item.getRoomName())
                .setText(R.id.tv_skill, item.getSkillNames())
                .setText(R.id.tv_status, item.getStatusName())
                .setImageResource(R.id.iv_collect, item.isCollected() ? R.mipmap.icon_training_list_collected : R.mipmap.icon_training_list_collect);
        // 开放实训：已报名标记
        boolean applied = ennm == TrainingActivity.TrainingListEnum.OPEN
                && item.getApplyStatus() != null && item.getApplyStatus() == 1;
        // setGone shows the mark when applied is true and removes it otherwise, so rows of other
        // list kinds never show it.
        helper.setGone(R.id.iv_applied, applied);
    }

    /**
     * Applies the state posted by the detail screen (status, apply_status, is_collected) to a row.
     */
    public void updateItemByPosition(int index, Bundle data) {
        // Out-of-range indexes are ignored.
        if (index < 0 || index >= getData().size()) {
            return;
        }
        // The setters chain on the item. Missing Bundle keys read as 0 or false.
        getItem(index).setStatus(data.getInt("status"))
                .setApplyStatus(data.getInt("apply_status"))
                .setCollected(data.getBoolean("is_collected"));
        // Only this row is rebound.
        notifyItemChanged(index);
    }
}
