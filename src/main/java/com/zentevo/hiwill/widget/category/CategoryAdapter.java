/*
 * Rows of category names for a popup, with the row at selectedPosition coloured as chosen.
 */
package com.zentevo.hiwill.widget.category;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemCategory;

import java.util.List;

/**
 * Category choices of the category popup; the selected one is drawn in the primary colour.
 */
public class CategoryAdapter extends BaseQuickAdapter<ItemCategory, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row shows as chosen until setSelectedPosition is called.
     */
    private int selectedPosition;

    public CategoryAdapter(List<ItemCategory> data) {
        super(R.layout.item_pop_filter, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the old and the new chosen rows change colour.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemCategory item) {
        // mContext is the context field that BaseQuickAdapter provides for binding.
        boolean selected = helper.getAdapterPosition() == selectedPosition;
        helper.setText(R.id.tv_name, item.getName())
                .setTextColor(R.id.tv_name, mContext.getColor(selected ? R.color.colorPrimary : R.color.textColorPrimaryDart));
    }
}
