/*
 * Bottom dialog that loads the mistake groups through a MistakeModel and lets the user pick one.
 * onCreate binds the adapter, subscribes to the model's groups response and then sends the first
 * query; each successful response replaces the adapter data. The picked row index is kept in
 * position, which starts at -1. The complete button reports a choice only after a row has been
 * tapped, passing that group's id to the listener under "category_id".
 */
package com.zentevo.hiwill.widget;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;
import com.zentevo.hiwill.bean.item.ItemMistakeGroup;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.MistakeModel;
import com.zentevo.hiwill.ui.home.exam.mistake.create.CreateMistakeGroupActivity;

import java.util.ArrayList;

public class SelectMistakeGroupDialog extends HWDialog {

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Index of the tapped row; -1 means nothing is picked yet, and the complete button checks for
     * it before reading the adapter's data.
     */
    private int position = -1;
    private SelectMistakeGroupAdapter groupAdapter;
    private MistakeModel mistakeModel;
    private final AppCompatActivity activity;

    public SelectMistakeGroupDialog(AppCompatActivity activity, OnButtonClickListener listener) {
        super(activity, listener, R.style.Default_Dialog_Bottom_Translucent);
        this.activity = activity;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_select_mistake_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravityBottom();
        groupAdapter = new SelectMistakeGroupAdapter();
        groupAdapter.bindToRecyclerView(rv);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A repeat tap on the row that is already picked is ignored, so the adapter is only
            // told about real changes.
            if (this.position != position) {
                this.position = position;
                groupAdapter.setPosition(position);
            }
        });

        mistakeModel = activity.getDefaultViewModelProviderFactory().create(MistakeModel.class);
        // The observer is tied to the host activity's lifecycle, not the dialog's, so it keeps
        // receiving responses after a dismiss.
        mistakeModel.getGroupsResp().observe(activity, new HWHttpObserver<HttpResp<ArrayList<ItemMistakeGroup>>>(activity) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemMistakeGroup>> resp) {
                groupAdapter.setNewData(resp.getData());
            }
        });
        queryGroups();
    }

    /**
     * Depends on onCreate having run, because mistakeModel is only assigned there.
     */
    public void queryGroups() {
        mistakeModel.queryGroups();
    }

    @OnClick({R.id.btn_add, R.id.btn_complete, R.id.btn_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_add:
                // Opens the create screen without dismissing, so the dialog is still up when the
                // user returns.
                CreateMistakeGroupActivity.startActivity(context);
                break;
            case R.id.btn_complete:
                if (position < 0) {
                    showToast("请选择分类！");
                    break;
                }
                // The dialog is dismissed before the listener runs, and the id is read from the
                // adapter at the stored index.
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("category_id", groupAdapter.getData().get(position).getId());
                onButtonClickListener.onButtonClick(view, bundle);
                break;
        }
    }
}
