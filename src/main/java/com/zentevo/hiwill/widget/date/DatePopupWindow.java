/*
 * Shows a fixed two-column grid of three period options. Tapping one marks it selected, sends its
 * position as "periodType" and its label as "periodName" to the listener, and dismisses the popup.
 */
package com.zentevo.hiwill.widget.date;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class DatePopupWindow extends HWPopupWindow {
    @BindView(R.id.rv_0)
    RecyclerView rv0;

    public DatePopupWindow(FragmentActivity act, OnButtonClickListener listener) {
        super(act, listener);
        // Insertion order sets the codes: positions 0, 1 and 2 become periodType 0, 1 and 2.
        // Inserting or reordering entries changes the values sent.
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("最近一周");
        list.add("最近一月");
        initParentView(list);
    }

    private void initParentView(List<String> list) {
        rv0.setLayoutManager(new GridLayoutManager(context, 2));
        DateAdapter listAdapter = new DateAdapter(list);
        listAdapter.bindToRecyclerView(rv0);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            listAdapter.setSelectedPosition(position);
            Bundle bundle = new Bundle();
            bundle.putInt("periodType", position);
            bundle.putString("periodName", listAdapter.getData().get(position));
            onButtonClickListener.onButtonClick(view, bundle);
            dismiss();
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pop_date;
    }
}
