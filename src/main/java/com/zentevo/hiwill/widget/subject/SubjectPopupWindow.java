/*
 * Loads a subject list from a view model chosen by type, then shows it in a two-column grid inside
 * a popup. "course" reads from TrainingModel and "auto" reads from HiwillStudyVideoModel. Any
 * other type loads nothing, so the grid and adapter are never set up. An entry with a null id is
 * put at the front of each response. A tap marks the cell as selected, sends its id and name in a
 * Bundle to the listener, and closes the popup. reset only has an effect after data has arrived.
 */
package com.zentevo.hiwill.widget.subject;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWPopupWindow;
import com.zentevo.hiwill.bean.item.ItemSubject;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.HiwillStudyVideoModel;
import com.zentevo.hiwill.model.child.TrainingModel;

import java.util.ArrayList;
import java.util.List;

public class SubjectPopupWindow extends HWPopupWindow {

    @BindView(R.id.rv)
    RecyclerView rv;

    private SubjectAdapter subjectAdapter;

    /**
     * Callers that give no type get the "course" source.
     */
    public SubjectPopupWindow(FragmentActivity activity, OnButtonClickListener onButtonClickListener) {
        this(activity, "course", onButtonClickListener);
    }

    public SubjectPopupWindow(FragmentActivity activity,
                              String type,
                              OnButtonClickListener onButtonClickListener) {
        super(activity, onButtonClickListener);

        // A null type throws a NullPointerException here.
        if (type.equals("course")) {
            // Calling create() on the factory builds a new model instance and does not look one up
            // in the activity's ViewModelStore.
            TrainingModel trainingModel = activity.getDefaultViewModelProviderFactory().create(TrainingModel.class);
            // The LiveData observer is tied to the activity's lifecycle, so onSuccess only runs
            // while the activity is at least started.
            trainingModel.getSubjectsResp().observe(activity, new HWHttpObserver<HttpResp<ArrayList<ItemSubject>>>(activity) {
                @Override
                public void onSuccess(HttpResp<ArrayList<ItemSubject>> arrayListHttpResp) {
                    // Inserting at index 0 shifts every server item up by one. If the server
                    // returns [A, B], the list becomes [null-id entry, A, B], and tapping position
                    // 1 sends A's id.
                    arrayListHttpResp.getData().add(0, new ItemSubject(null, "全部"));
                    initParentView(arrayListHttpResp.getData());
                }
            });
            trainingModel.querySubjects();
        } else if (type.equals("auto")) {
            HiwillStudyVideoModel trainingModel = activity.getDefaultViewModelProviderFactory().create(HiwillStudyVideoModel.class);
            trainingModel.getSubjectsResp().observe(activity, new HWHttpObserver<HttpResp<ArrayList<ItemSubject>>>(activity) {
                @Override
                public void onSuccess(HttpResp<ArrayList<ItemSubject>> arrayListHttpResp) {
                    arrayListHttpResp.getData().add(0, new ItemSubject(null, "全部"));
                    initParentView(arrayListHttpResp.getData());
                }
            });
            trainingModel.querySubjects();
        }
    }

    /**
     * This runs on every successful emission. Each run swaps in a new layout manager and adapter,
     * so a second response rebuilds the grid and drops the old adapter along with its selection.
     */
    private void initParentView(List<ItemSubject> list) {
        rv.setLayoutManager(new GridLayoutManager(context, 2));
        subjectAdapter = new SubjectAdapter(list);
        rv.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            subjectAdapter.setSelectedPosition(position);
            Bundle bundle = new Bundle();
            bundle.putString("id", list.get(position).getId());
            bundle.putString("name", list.get(position).getName());
            onButtonClickListener.onButtonClick(view, bundle);
            dismiss();
        });
    }

    /**
     * Position 0 is the null-id entry put at the front. Before the first response arrives there is
     * no adapter, so this call does nothing.
     */
    public void reset() {
        if (subjectAdapter != null) {
            subjectAdapter.setSelectedPosition(0);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pop_subject;
    }
}
