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
     * The one selection marker currently shown; showPreView hides it before showing another, so
     * only one row is marked.
     */
    private View preView;

    public SelectChapterAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.item_select_chapter_first);
        addItemType(1, R.layout.item_select_chapter_second);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                ItemCourseFirstCatalogue firstCatalogue = (ItemCourseFirstCatalogue) item;
                // The row at position 0 is the default selection, so its marker is captured
                // whenever that row is bound.
                if (helper.getAdapterPosition() == 0) {
                    preView = helper.getView(R.id.v_selected_first);
                }
                // The expand button appears only when the chapter has sections; both null and
                // empty hide it.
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
        // Every bind shows the held marker again, so the current selection stays visible after
        // rows are rebound.
        if (preView != null)
            preView.setVisibility(View.VISIBLE);
    }

    public void showPreView(int position, int id) {
        if (preView != null)
            preView.setVisibility(View.GONE);
        // The position must be a bound row whose layout contains this id, because the view is used
        // without a check.
        View view = getViewByPosition(position, id);
        view.setVisibility(View.VISIBLE);
        preView = view;
    }
}
