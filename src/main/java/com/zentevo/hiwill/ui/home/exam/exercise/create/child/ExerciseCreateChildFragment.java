/*
 * Shows one level of the library tree as a list and reports taps to the host. setArguments fills
 * the list from a node's children and announces the node's title. It must run before the fragment
 * is attached, because onActivityCreated hands that list to the adapter. Tapping a row's select
 * icon stores that row as the host's static selection; tapping its name opens the next level when
 * the node has children.
 */
package com.zentevo.hiwill.ui.home.exam.exercise.create.child;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.ui.home.exam.exercise.create.ExerciseCreateActivity;
import com.zentevo.hiwill.ui.home.exam.exercise.create.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseCreateChildFragment extends HWFragment {

    private ExerciseCreateChildAdapter listAdapter;
    private final List<JSONObject> list = new ArrayList<>();
    /**
     * Index of the last selected row, -1 before any pick; used to redraw the old row when another
     * one is picked.
     */
    private int position = -1;
    @BindView(R.id.rv)
    RecyclerView rv;
    private OnSelectListener onSelectLevelListener;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_exercise_create_child;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listAdapter = new ExerciseCreateChildAdapter(rv);
        listAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            try {
                JSONObject item = listAdapter.getItem(pos);
                if (item != null) {
                    if (view.getId() == R.id.iv_select) {
                        // Writes the id and test count to the host's shared selection, then
                        // redraws the previous row and the new one.
                        ExerciseCreateActivity.EXTRA_ID = item.getString("id");
                        ExerciseCreateActivity.EXTRA_COUNT = item.getInt("sumTestNum");
                        if (position >= 0) {
                            listAdapter.notifyItemChanged(position);
                        }
                        listAdapter.notifyItemChanged(pos);
                        position = pos;
                        onSelectLevelListener.onSelect(null, -1, null);
                    } else if (view.getId() == R.id.rl_name) {
                        // Leaf nodes, whose childrenList is missing or JSON null, open nothing.
                        if (!item.isNull("childrenList")) {
                            onSelectLevelListener.showNextLevel(item);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        listAdapter.setNewData(list);
    }

    /**
     * Appends the node's children to the list. A missing childrenList adds nothing, and a bad
     * entry is logged and ends the loop, keeping the children read before it.
     */
    public void setArguments(JSONObject jsonObject) {
        try {
            if (onSelectLevelListener != null) {
                onSelectLevelListener.showLevelTitle(jsonObject.getString("name"));
            }
            JSONArray jsonArray = jsonObject.getJSONArray("childrenList");
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ExerciseCreateChildFragment setOnSelectLevelListener(OnSelectListener onSelectListener) {
        this.onSelectLevelListener = onSelectListener;
        return this;
    }

}
