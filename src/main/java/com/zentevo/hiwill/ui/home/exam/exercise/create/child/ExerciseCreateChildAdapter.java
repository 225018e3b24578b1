package com.zentevo.hiwill.ui.home.exam.exercise.create.child;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.ui.home.exam.exercise.create.ExerciseCreateActivity;

import org.json.JSONObject;

/**
 * The nodes of one library level: name, question count, a select mark and, for nodes with
 * children, the way to the next level.
 */
public class ExerciseCreateChildAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {

    public ExerciseCreateChildAdapter(RecyclerView rv) {
        super(R.layout.item_exercise_create_child);
        bindToRecyclerView(rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, JSONObject item) {
        helper.setText(R.id.tv_name, item.optString("name"));
        helper.setText(R.id.tv_count, String.format("%d题", item.optInt("sumTestNum")));
        // The arrow only shows where a deeper level exists.
        helper.setVisible(R.id.iv_next, !item.isNull("childrenList"));
        boolean selected = item.optString("id").equals(ExerciseCreateActivity.EXTRA_ID);
        helper.setImageResource(R.id.iv_select, selected ? R.drawable.icon_indicator_select : R.drawable.icon_indicator_unselect);
        helper.addOnClickListener(R.id.iv_select, R.id.rl_name);
    }
}
