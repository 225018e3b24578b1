/*
 * Adapter for the mistake groups shown below the header. Each row shows the group name and
 * followed count, hides the count icon at zero, and reports taps on its delete and next buttons as
 * child clicks. Every bound row's swipe layout is kept in swipeMenuLayouts so that open and close
 * act on all recorded rows at once. The record is emptied whenever new data is set.
 */
package com.zentevo.hiwill.ui.home.exam.mistake;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.view.SwipeMenuLayout;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemMistakeGroup;

import java.util.ArrayList;
import java.util.List;

public class MistakeGroupAdapter extends BaseQuickAdapter<ItemMistakeGroup, MistakeGroupAdapter.ViewHolder> {

    /**
     * Filled by convert and emptied by setNewData. open and close walk it in order.
     */
    public ArrayList<SwipeMenuLayout> swipeMenuLayouts;

    public MistakeGroupAdapter(RecyclerView rv) {
        super(R.layout.item_mistake_group);
        swipeMenuLayouts = new ArrayList<>();
        bindToRecyclerView(rv);
    }

    @Override
    public void setNewData(List<ItemMistakeGroup> data) {
        super.setNewData(data);
        // Cleared after super.setNewData. RecyclerView binds rows on a later layout pass, so the
        // rows built from the new data add their layouts again in convert.
        swipeMenuLayouts.clear();
    }

    @Override
    protected void convert(ViewHolder helper, ItemMistakeGroup item) {
        // Each bind adds the holder's layout to the record.
        swipeMenuLayouts.add(helper.sml);
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_count, String.valueOf(item.getFollowNum()));
        if (item.getFollowNum() == 0) {
            helper.ivCount.setVisibility(View.INVISIBLE);
        } else {
            helper.ivCount.setVisibility(View.VISIBLE);
        }
        // These ids make taps arrive at the listener set by the activity, which tells them apart
        // by view id.
        helper.addOnClickListener(R.id.btn_delete);
        helper.addOnClickListener(R.id.btn_next);
    }

    public void open() {
        for (int i = 0; i < swipeMenuLayouts.size(); i++) {
            swipeMenuLayouts.get(i).open();
        }
    }

    public void close() {
        for (int i = 0; i < swipeMenuLayouts.size(); i++) {
            swipeMenuLayouts.get(i).close();
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.sml)
        SwipeMenuLayout sml;
        @BindView(R.id.iv_count)
        ImageView ivCount;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
