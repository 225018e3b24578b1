/*
 * Lists keyword search results from the library and lets the user pick one as the selection. The
 * host calls queryLibrary only after the fragment is attached, because the model is created in
 * onActivityCreated. The model's string response then replaces the whole list when it has code 0
 * and a data array. Unlike a tree level, rows here only offer selection; they cannot open
 * children.
 */
package com.zentevo.hiwill.ui.home.exam.exercise.create.child;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.model.child.ExamModel;
import com.zentevo.hiwill.ui.home.exam.exercise.create.ExerciseCreateActivity;
import com.zentevo.hiwill.ui.home.exam.exercise.create.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseCreateSearchFragment extends HWFragment {

    private String keyword;
    private ExerciseCreateSearchAdapter searchAdapter;
    /**
     * Index of the previously selected row, -1 before any pick, so that row can be redrawn when
     * another is picked.
     */
    private int position = -1;
    private ExamModel examModel;
    private OnSelectListener onSelectLevelListener;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_exercise_create_child;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchAdapter = new ExerciseCreateSearchAdapter(rv);
        searchAdapter.setOnItemChildClickListener((adapter, view, pos) -> {
            try {
                JSONObject item = searchAdapter.getItem(pos);
                // Only the select icon reacts. The picked id and test count go into the host's
                // static fields, and the host's onSelect enables confirm.
                if (item != null && view.getId() == R.id.iv_select) {
                    ExerciseCreateActivity.EXTRA_ID = item.getString("id");
                    ExerciseCreateActivity.EXTRA_COUNT = item.getInt("sumTestNum");
                    if (position >= 0) {
                        searchAdapter.notifyItemChanged(position);
                    }
                    searchAdapter.notifyItemChanged(pos);
                    position = pos;
                    onSelectLevelListener.onSelect(null, -1, null);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        examModel = getDefaultViewModelProviderFactory().create(ExamModel.class);
        // Bound to the view lifecycle, so results stop arriving once the fragment's view is
        // destroyed. A response without code 0 or without data leaves the current list as it is.
        examModel.getStringResp().observe(getViewLifecycleOwner(), resp -> {
            try {
                JSONObject jsonObject = new JSONObject(resp);
                if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                    if (jsonObject.has("data")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<JSONObject> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            list.add(jsonArray.getJSONObject(i));
                        }
                        searchAdapter.setNewData(list);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Needs examModel, which stays null until onActivityCreated has run.
     */
    public void queryLibrary(String keyword) {
        examModel.queryLibraryList(keyword);
    }

    public void setOnSelectLevelListener(OnSelectListener onSelectListener) {
        this.onSelectLevelListener = onSelectListener;
    }

}
