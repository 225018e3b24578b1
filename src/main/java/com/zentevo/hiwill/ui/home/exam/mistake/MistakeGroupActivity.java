/*
 * Shows the user's mistake groups. The first group returned by the model fills a fixed header row,
 * and the rest go to a RecyclerView through MistakeGroupAdapter. Every onResume resets edit mode
 * and queries the groups again. A successful delete queries them again with isOpen set, so the
 * rebuilt rows are opened. Tapping a group with at least one followed question opens
 * MistakeQuestionActivity; the header row opens it with the id "default".
 */
package com.zentevo.hiwill.ui.home.exam.mistake;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemMistakeGroup;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.MistakeModel;
import com.zentevo.hiwill.ui.home.exam.mistake.create.CreateMistakeGroupActivity;
import com.zentevo.hiwill.ui.home.exam.mistake.question.MistakeQuestionActivity;
import com.zentevo.hiwill.widget.TwoButtonHintDialog;

import java.util.ArrayList;

public class MistakeGroupActivity extends HWActivity {

    /**
     * Views of the fixed header row, which always shows the first group of each response rather
     * than a list row.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.ll_default)
    FrameLayout llDefault;
    @BindView(R.id.iv_count)
    ImageView ivCount;

    public static void startActivity(Context c) {
        c.startActivity(new Intent(c, MistakeGroupActivity.class));
    }

    private MistakeModel mistakeModel;
    private MistakeGroupAdapter groupAdapter;
    /**
     * Open state applied after each group load: reset to false in onResume and set to true when a
     * delete succeeds.
     */
    private boolean isOpen;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mistake_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter binds itself to rv in its constructor. The child clicks handled below come
        // from btn_delete and btn_next, which the adapter registers in convert.
        groupAdapter = new MistakeGroupAdapter(rv);
        groupAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_delete) {
                // position indexes the adapter's data, which never includes the header group.
                ItemMistakeGroup group = groupAdapter.getItem(position);
                showDeleteHintDialog(group.getId());
            } else if (view.getId() == R.id.btn_next) {
                ItemMistakeGroup group = groupAdapter.getItem(position);
                // A missing item or a group with zero followed questions opens nothing.
                if (group==null||group.getFollowNum()==0){
                    return;
                }
                MistakeQuestionActivity.startActivity(activity, group.getId());
            }
        });

        mistakeModel = getDefaultViewModelProviderFactory().create(MistakeModel.class);
        mistakeModel.getGroupsResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemMistakeGroup>>>(this) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemMistakeGroup>> resp) {
                ArrayList<ItemMistakeGroup> groups = resp.getData();
                // A null or empty list leaves the header and the list showing whatever they had
                // before.
                if (groups == null || groups.size() <= 0) {
                    return;
                }
                ItemMistakeGroup group = groups.get(0);
                tvName.setText(group.getName());
                tvCount.setText(String.valueOf(group.getFollowNum()));
                if (group.getFollowNum() == 0) {
                    ivCount.setVisibility(View.INVISIBLE);
                } else {
                    ivCount.setVisibility(View.VISIBLE);
                }

                // The header group is taken out before the list is handed to the adapter. For
                // example, 4 groups give the header the first and the adapter the other 3.
                groups.remove(0);
                groupAdapter.setNewData(groups);

                // 延迟展开或收起
                rv.getHandler().postDelayed(() -> {
                    // Runs 50 ms after setNewData, once the new rows have had time to bind and
                    // record their swipe layouts in the adapter.
                    if (isOpen) {
                        groupAdapter.open();
                    } else {
                        groupAdapter.close();
                    }
                }, 50);
            }
        });

        // On success, shows a toast and reloads the groups with isOpen true, so the rows come back
        // open.
        mistakeModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                showToast("删除成功");
                isOpen = true;
                mistakeModel.queryGroups();
            }
        });
    }

    /**
     * Runs on first show and on every return from the create or question screens, so new groups
     * and changed counts are reloaded and the edit label goes back to "编辑".
     */
    @Override
    protected void onResume() {
        super.onResume();
        isOpen = false;
        btnEdit.setText("编辑");
        mistakeModel.queryGroups();
    }

    @OnClick({R.id.btn_back, R.id.btn_edit, R.id.ll_default, R.id.btn_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_edit:
                // The button's label is the only record of edit mode: "编辑" means the rows are
                // closed, and "完成" means they are open.
                if (btnEdit.getText().toString().equals("编辑")) {
                    groupAdapter.open();
                    btnEdit.setText("完成");
                } else {
                    groupAdapter.close();
                    btnEdit.setText("编辑");
                }
                break;
            case R.id.ll_default:
                // The header count is read back from its TextView. It is empty before the first
                // load and "0" when nothing is followed. Parsing cannot fail on loaded text
                // because the text came from String.valueOf of an int.
                if (TextUtils.isEmpty(tvCount.getText())
                        || Integer.parseInt(tvCount.getText().toString()) == 0) {
                    return;
                }
                MistakeQuestionActivity.startActivity(activity, "default");
                break;
            case R.id.btn_new:
                // Rows are closed and the label is reset before leaving, so the screen returns in
                // the closed state.
                groupAdapter.close();
                btnEdit.setText("编辑");
                CreateMistakeGroupActivity.startActivity(this);
                break;
        }
    }

    /**
     * The dialog is built once and reused. show(id) stores the id that getData later returns, so a
     * confirm deletes the group last tapped, not the group captured when the dialog was first
     * built.
     */
    private TwoButtonHintDialog deleteTwoButtonHintDialog;
    private void showDeleteHintDialog(String id) {
        if (deleteTwoButtonHintDialog == null) {
            deleteTwoButtonHintDialog = new TwoButtonHintDialog(this, "删除分类提示",
                    "该分类下错题将一并删除，\n是否确定删除？", (view1, data) -> {
                // The dialog is dismissed on either button; only the confirm button sends the
                // delete.
                deleteTwoButtonHintDialog.dismiss();
                if (view1.getId() == R.id.btn_confirm) {
                    mistakeModel.deleteGroup(deleteTwoButtonHintDialog.getData());
                }
            });
        }
        deleteTwoButtonHintDialog.show(id);
    }
}
