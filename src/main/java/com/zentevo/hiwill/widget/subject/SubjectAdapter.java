/*
 * Rows of subject names for a popup, with the row at selectedPosition shown as chosen by both
 * colour and selected state.
 */
package com.zentevo.hiwill.widget.subject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemSubject;

import java.util.List;

/**
 * Subject choices of the subject popup; the selected one is drawn in the primary colour.
 */
public class SubjectAdapter extends BaseQuickAdapter<ItemSubject, BaseViewHolder> {

    /**
     * Defaults to 0, so the first subject starts out chosen.
     */
    private int selectedPosition;

    public SubjectAdapter(List<ItemSubject> data) {
        super(R.layout.item_pop_filter, data);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh repaints the old and the new choice together.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemSubject item) {
        boolean selected = helper.getAdapterPosition() == selectedPosition;
        helper.setText(R.id.tv_name, item.getName())
                .setTextColor(R.id.tv_name, helper.itemView.getContext().getColor(selected ? R.color.colorPrimary : R.color.textColorPrimaryDart));
        // The selected state lets any state-dependent drawing of tv_name match the colour.
        helper.getView(R.id.tv_name).setSelected(selected);
    }
}
