/*
 * Binds keyword search results, each a JSONObject node, into rows of name, question count and
 * select mark. Only the mark is registered for item child clicks, so the screen handles selection
 * there.
 */
package com.zentevo.hiwill.ui.home.exam.exercise.create.child;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.home.exam.exercise.create.ExerciseCreateActivity;

import org.json.JSONObject;

/**
 * Library nodes found by a keyword: name, question count and a select mark.
 */
public class ExerciseCreateSearchAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public ExerciseCreateSearchAdapter(RecyclerView rv) {
        super(R.layout.item_exercise_create_search);
        bindToRecyclerView(rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_name, item.optString("name"));
        // optInt gives 0 when sumTestNum is missing or not a number, so such a node reads "0题"; a
        // count of 12 reads "12题".
        helper.setText(R.id.tv_count, String.format("%d题", item.optInt("sumTestNum")));
        // A row is marked when its id, read as a string, equals ExerciseCreateActivity.EXTRA_ID.
        boolean selected = item.optString("id").equals(ExerciseCreateActivity.EXTRA_ID);
        helper.setImageResource(R.id.iv_select, selected ? R.drawable.icon_indicator_select : R.drawable.icon_indicator_unselect);
        helper.addOnClickListener(R.id.iv_select);
    }
}
