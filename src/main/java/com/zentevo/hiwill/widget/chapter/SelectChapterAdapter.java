/*
 * Binds a two-level chapter list: type 0 rows are first-level catalogues with an expand button,
 * and type 1 rows are their sections. Each bind shows or hides the row's selection marker.
 * showPreView is called by the dialog on a tap; it moves the marker and records the chosen item,
 * so rebinding after a scroll or an expand keeps the right row marked.
 */
package com.zentevo.hiwill.widget.chapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemCourseFirstCatalogue;
import com.zentevo.hiwill.bean.item.ItemCourseSecondCatalogue;

import java.util.List;

public class SelectChapterAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The marker view now shown, which showPreView hides before showing the new one. convert
     * reassigns it whenever the selected row is bound.
     */
    private View preView;

    /**
     * The selected row's item, so that a rebound row knows it is the one. Null keeps the default.
     */
    private MultiItemEntity selectedItem;

    public SelectChapterAdapter(List<MultiItemEntity> data) {
        super(data);
        // convert casts items by these view types: type 0 to ItemCourseFirstCatalogue and any
        // other type to ItemCourseSecondCatalogue.
        addItemType(0, R.layout.item_select_chapter_first);
        addItemType(1, R.layout.item_select_chapter_second);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                ItemCourseFirstCatalogue firstCatalogue = (ItemCourseFirstCatalogue) item;
                // A null section list counts as empty, so the expand button shows only for a
                // catalogue with at least one section.
                helper.setVisible(R.id.btn_expend, firstCatalogue.getSectionList() != null && firstCatalogue.getSectionList().size() > 0);
                helper.setText(R.id.tv_name, firstCatalogue.getName())
                        .setText(R.id.tv_count, String.valueOf(firstCatalogue.getContentNum()))
                        .addOnClickListener(R.id.btn_expend, R.id.btn_select_first);
                break;
            default:
                ItemCourseSecondCatalogue secondCatalogue = (ItemCourseSecondCatalogue) item;
                helper.setText(R.id.tv_name, secondCatalogue.getName())
                        .setText(R.id.tv_count, String.valueOf(secondCatalogue.getContentNum()))
                        .addOnClickListener(R.id.btn_select_second);
                break;
        }
        // The row at position 0 is the default selection. The selected row shows its marker
        // whenever it is bound, and a row in a recycled view hides the marker it held.
        boolean selected = selectedItem == null ? helper.getAdapterPosition() == 0 : item == selectedItem;
        View marker = helper.getView(helper.getItemViewType() == 0 ? R.id.v_selected_first : R.id.v_selected_second);
        marker.setVisibility(selected ? View.VISIBLE : View.GONE);
        if (selected)
            preView = marker;
    }

    public void showPreView(int position, int id) {
        if (preView != null)
            preView.setVisibility(View.GONE);
        // The caller passes the marker id that matches the row type: v_selected_first for type 0
        // and v_selected_second for type 1.
        View view = getViewByPosition(position, id);
        view.setVisibility(View.VISIBLE);
        preView = view;
        selectedItem = getItem(position);
    }
}
