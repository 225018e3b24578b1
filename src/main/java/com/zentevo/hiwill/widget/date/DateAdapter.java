/*
 * Rows of plain period strings for a popup, with the row at selectedPosition shown as chosen.
 */
package com.zentevo.hiwill.widget.date;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;

import java.util.List;

/**
 * Period choices of the date popup; the selected one is drawn in the primary colour.
 */
public class DateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 0, so the first period starts out chosen.
     */
    private int selectedPosition;

    public DateAdapter(List<String> data) {
        super(R.layout.item_pop_filter, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the old choice is repainted as unchosen.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        boolean selected = helper.getAdapterPosition() == selectedPosition;
        helper.setText(R.id.tv_name, item)
                .setTextColor(R.id.tv_name, helper.itemView.getContext().getColor(selected ? R.color.colorPrimary : R.color.textColorPrimaryDart));
        // Besides the colour, the view's selected state is set, so any state-dependent drawing of
        // tv_name follows the choice.
        helper.getView(R.id.tv_name).setSelected(selected);
    }
}
