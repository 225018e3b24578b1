/*
 * Rows of status names for a popup, with the row at position coloured as chosen.
 */
package com.zentevo.hiwill.widget.status;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemStatus;

import java.util.List;

/**
 * Status choices of the status popup; the selected one is drawn in the primary colour.
 */
public class StatusAdapter extends BaseQuickAdapter<ItemStatus, BaseViewHolder> {

    /**
     * Defaults to 0, so the first status shows as chosen before setPosition is called.
     */
    private int position;

    public StatusAdapter(List<ItemStatus> data) {
        super(R.layout.item_pop_filter, data);
    }

    public void setPosition(int position) {
        this.position = position;
        // Rebinds all rows so the previous choice goes back to the normal colour.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemStatus item) {
        // Only the text colour marks the choice; the view's selected state is left as it is.
        boolean selected = helper.getAdapterPosition() == position;
        helper.setText(R.id.tv_name, item.getName())
                .setTextColor(R.id.tv_name, mContext.getColor(selected ? R.color.colorPrimary : R.color.textColorPrimaryDart));
    }
}
