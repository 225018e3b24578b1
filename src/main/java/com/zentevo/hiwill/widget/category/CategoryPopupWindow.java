/*
 * Shows a popup list of categories fetched through ActiveModel. The constructor observes the
 * model's category response and then starts the query. On success it prepends an entry with a null
 * id and builds the adapter. Tapping a row marks it selected, reports its id and name to the
 * listener in a Bundle, and dismisses the popup.
 */
package com.zentevo.hiwill.widget.category;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWPopupWindow;
import com.zentevo.hiwill.bean.item.ItemCategory;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ActiveModel;

import java.util.List;

public class CategoryPopupWindow extends HWPopupWindow {

    @BindView(R.id.rv)
    RecyclerView rv;

    private CategoryAdapter listAdapter;

    public CategoryPopupWindow(FragmentActivity act, OnButtonClickListener listener) {
        super(act, listener);
        ActiveModel model = act.getDefaultViewModelProviderFactory().create(ActiveModel.class);
        model.getCategoryResp().observe(act, new HWHttpObserver<HttpResp<List<ItemCategory>>>(act) {
            @Override
            public void onSuccess(HttpResp<List<ItemCategory>> resp) {
                // The prepended entry takes position 0 and shifts every server item down by one,
                // so choosing it puts a null "id" in the Bundle.
                resp.getData().add(0, new ItemCategory(null, "全部"));
                initView(resp.getData());
            }
        });
        model.queryCategory();
    }

    private void initView(List<ItemCategory> list) {
        // Runs only after a successful response, so listAdapter stays null and the list stays
        // empty until then.
        listAdapter = new CategoryAdapter(list);
        listAdapter.bindToRecyclerView(rv);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            listAdapter.setSelectedPosition(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", list.get(position).getId());
            bundle.putString("name", list.get(position).getName());
            onButtonClickListener.onButtonClick(view, bundle);
            dismiss();
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pop_category;
    }
}
