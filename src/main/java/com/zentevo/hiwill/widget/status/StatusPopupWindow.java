/*
 * Shows five fixed status options in a list inside a popup, each paired with a status code: the
 * first has a null code and the others have "1" to "4". A tap marks the row as selected and sends
 * that row's status and name in a Bundle to the listener given to the constructor. The popup then
 * closes.
 */
package com.zentevo.hiwill.widget.status;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWPopupWindow;
import com.zentevo.hiwill.bean.item.ItemStatus;

import java.util.ArrayList;
import java.util.List;

public class StatusPopupWindow extends HWPopupWindow {

    /**
     * initView runs inside the constructor right after super(...), so this view must already be
     * bound by then.
     */
    @BindView(R.id.rv)
    RecyclerView rv;

    private StatusAdapter listAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.pop_category;
    }

    public StatusPopupWindow(FragmentActivity activity, OnButtonClickListener onButtonClickListener) {
        super(activity, onButtonClickListener);

        List<ItemStatus> list = new ArrayList<>();
        // This entry's status is null, so tapping it puts a null "status" into the Bundle.
        list.add(new ItemStatus(null, "全部"));
        list.add(new ItemStatus("1", "待开始"));
        list.add(new ItemStatus("2", "进行中"));
        list.add(new ItemStatus("3", "已结束"));
        list.add(new ItemStatus("4", "已取消"));
        initView(list);

    }

    private void initView(List<ItemStatus> list) {
        listAdapter = new StatusAdapter(list);
        listAdapter.bindToRecyclerView(rv);
        // The adapter was built from this same list, so a position indexes both of them: tapping
        // position 2 sends status "2".
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            listAdapter.setPosition(position);
            Bundle bundle = new Bundle();
            bundle.putString("status", list.get(position).getStatus());
            bundle.putString("name", list.get(position).getName());
            onButtonClickListener.onButtonClick(view, bundle);
            dismiss();
        });
    }
}
