/*
 * Presents a bottom dialog for choosing a chapter from a two-level catalogue. Tapping an expand
 * button folds or unfolds a catalogue's sections. Tapping a select button stores that row's id,
 * name and content count and moves the adapter's marker. show seeds these values with the current
 * choice, and confirm sends them to the listener in a Bundle before dismissing.
 */
package com.zentevo.hiwill.widget.chapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;
import com.zentevo.hiwill.bean.item.ItemCourseFirstCatalogue;
import com.zentevo.hiwill.bean.item.ItemCourseSecondCatalogue;

import java.util.ArrayList;
import java.util.List;

public class SelectChapterDialog extends HWDialog {

    @BindView(R.id.rv)
    RecyclerView rv;

    private final List<MultiItemEntity> list;
    private SelectChapterAdapter listAdapter;
    private String id;
    private String name;
    private String count;

    public SelectChapterDialog(Context mContext, List<ItemCourseFirstCatalogue> mList, OnButtonClickListener clickListener) {
        super(mContext, clickListener, R.style.Default_Dialog_Bottom_Translucent);
        // A new ArrayList, so the section rows the adapter inserts and removes on expand and
        // collapse go into this copy rather than into the caller's list.
        list = new ArrayList<>(mList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravityBottom();
        // Dialog.onCreate runs on the first show, so the adapter and the bound rv exist only once
        // show has been called.
        listAdapter = new SelectChapterAdapter(list);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_expend) {
                // The arrow is rotated 90 for a collapsed catalogue and 0 for an expanded one. It
                // is set before collapse or expand, while position still points at this row's
                // view.
                if (((ItemCourseFirstCatalogue) listAdapter.getItem(position)).isExpanded()) {
                    listAdapter.getViewByPosition(position, R.id.btn_expend).setRotation(90F);
                    listAdapter.collapse(position);
                } else {
                    listAdapter.getViewByPosition(position, R.id.btn_expend).setRotation(0F);
                    listAdapter.expand(position);
                }
            } else if (view.getId() == R.id.btn_select_first) {
                ItemCourseFirstCatalogue catalogue = (ItemCourseFirstCatalogue) listAdapter.getItem(position);
                // Selecting only records the row; nothing reaches the listener until confirm.
                id = catalogue.getId();
                name = catalogue.getName();
                count = String.valueOf(catalogue.getContentNum());
                listAdapter.showPreView(position, R.id.v_selected_first);
            } else if (view.getId() == R.id.btn_select_second) {
                ItemCourseSecondCatalogue catalogue = (ItemCourseSecondCatalogue) listAdapter.getItem(position);
                id = catalogue.getId();
                name = catalogue.getName();
                count = String.valueOf(catalogue.getContentNum());
                listAdapter.showPreView(position, R.id.v_selected_second);
            }
        });
        listAdapter.bindToRecyclerView(rv);
    }

    public void show(String id, String name, String count) {
        // super.show() creates the dialog on the first call. The values passed here then overwrite
        // any row tapped during an earlier opening that was never confirmed.
        super.show();
        this.id = id;
        this.name = name;
        this.count = count;
    }

    @OnClick({R.id.btn_close, R.id.btn_reset, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Carries the last tapped row, or the values given to show if no row was tapped
                // since.
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("name", name);
                bundle.putString("count", count);
                onButtonClickListener.onButtonClick(view, bundle);
                // falls through to dismiss
            case R.id.btn_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_select_chapter;
    }

    /**
     * The live list, which includes any section rows that are currently expanded.
     */
    public List<MultiItemEntity> getList() {
        return list;
    }
}
