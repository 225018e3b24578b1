/*
 * Shows a searchable, paged list of exercise sets and lets the user open, rename or delete each
 * one, or go to mistake groups or to creating a new set. Every list load goes through queryList,
 * which stores in isClear whether the response should replace or extend the list, then asks
 * ExamModel for a page. The exercise-list observer reads isClear to move page on and fill the
 * adapter. A row tap stores its index in position, which the dialogs and the rename/delete
 * observer read later, so it must still point at the same row when a response arrives.
 */
package com.zentevo.hiwill.ui.home.exam.exercise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemExercise;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;
import com.zentevo.hiwill.ui.home.exam.exercise.create.ExerciseCreateActivity;
import com.zentevo.hiwill.ui.home.exam.exercise.question.ExerciseQuestionActivity;
import com.zentevo.hiwill.ui.home.exam.mistake.MistakeGroupActivity;
import com.zentevo.hiwill.ui.virtual.view.ExpandableLayout;
import com.zentevo.hiwill.widget.ExerciseCreateNameDialog;
import com.zentevo.hiwill.widget.ExerciseQuestionDialog;
import com.zentevo.hiwill.widget.TwoButtonHintDialog;

public class ExerciseActivity extends HWActivity {
    /**
     * Status codes 0, 1 and 2 pick the preparing, in-progress and finished icons; any other value
     * sets no icon here.
     */
    private final BaseQuickAdapter<ItemExercise, BaseViewHolder> listAdapter = new BaseQuickAdapter<ItemExercise, BaseViewHolder>(R.layout.item_exercise) {
        @Override
        protected void convert(BaseViewHolder helper, ItemExercise item) {
            helper.setText(R.id.tv_name, item.getName());
            ((ExpandableLayout) helper.getView(R.id.el)).setText(item.getLibraryName());
            if (item.getStatus() == 0) {
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_active_list_preparing);
            } else if (item.getStatus() == 1) {
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_active_list_progress);
            } else if (item.getStatus() == 2) {
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_active_list_finish);
            }
            // These child views go to the item-child click listener set in onCreate, which also
            // records the row index.
            helper.addOnClickListener(R.id.ll_content, R.id.btn_expand, R.id.btn_rename, R.id.btn_delete);
        }
    };
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.btn_create_ex)
    Button btnCreateEx;
    private TwoButtonHintDialog deleteHintDialog;
    private ExerciseCreateNameDialog renameDialog;
    private ExerciseQuestionDialog exerciseQuestionDialog;
    /**
     * Last page number loaded. It resets to 1 on a fresh query and goes up by one on each
     * load-more.
     */
    private int page;
    /**
     * True while a page-1 request is pending; the list observer reads it to replace rather than
     * append, then resets it.
     */
    private boolean isClear;
    /**
     * Adapter index of the row last tapped; the dialogs and the rename/delete observer use it to
     * find the item.
     */
    private int position;
    /**
     * Name sent with the last rename request, written into the row once the server confirms.
     */
    private String renameStr;
    private ExamModel examModel;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ExerciseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exercise;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The search key only hides the keyboard, and returning false keeps the default handling;
        // the query itself comes from the text watcher below.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(etSearch);
            }
            return false;
        });
        // Each text change starts a fresh page-1 query, so typing three characters sends three
        // requests.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                queryList(true);
            }
        });

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryList(true));

        listAdapter.bindToRecyclerView(rv);
        listAdapter.setEmptyView(getEmptyView(0, "当前暂无题库", R.mipmap.icon_list_data_empty));
        // Reaching the end of the list asks for the next page without clearing.
        listAdapter.setOnLoadMoreListener(() -> queryList(false), rv);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.position = position;
            if (view.getId() == R.id.ll_content) {
                showExerciseQuestionDialog();
            } else if (view.getId() == R.id.btn_rename) {
                showRenameDialog();
            } else if (view.getId() == R.id.btn_delete) {
                showDeleteHintDialog();
            }
        });

        examModel = getDefaultViewModelProviderFactory().create(ExamModel.class);
        examModel.getExerciseListResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemExercise>>>(this, srl, listAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemExercise>> resp) {
                // Example: a fresh query sets page to 1, and two load-mores bring it to 3; if the
                // response reports 3 pages, the check below ends load-more because 3 <= 3.
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    isClear = false;
                    listAdapter.setNewData(resp.getData().getRecords());
                } else {
                    listAdapter.addData(resp.getData().getRecords());
                }
                // getPages is the server's page total; once the last loaded page reaches it, no
                // more load-more requests are made.
                if (resp.getData().getPages() <= page) {
                    listAdapter.loadMoreEnd(true);
                }
                // With an empty list the normal create button is hidden and btnCreateEx shown, and
                // the reverse once rows exist.
                btnCreate.setVisibility(listAdapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
                btnCreateEx.setVisibility(listAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        // One response stream serves both rename and delete, so the model's flag tells which
        // request this result answers.
        examModel.getResp().observe(this, new HWHttpObserver<HttpResp>(this) {
            @Override
            public void onSuccess(HttpResp resp) {
                if (TextUtils.equals(examModel.getFlag(), "rename")) {
                    showToast("重命名成功！");
                    // The row is updated in place rather than reloaded, relying on position and
                    // renameStr still matching the request that was sent.
                    listAdapter.getItem(position).setName(renameStr);
                    listAdapter.notifyItemChanged(position);
                } else if (TextUtils.equals(examModel.getFlag(), "delete")) {
                    showToast("删除成功！");
                    listAdapter.remove(position);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so changes made on the create or question screens
        // show up on return.
        queryList(true);
    }

    /**
     * isClear true asks for page 1 and replaces the list; false asks for page + 1 and appends it.
     */
    private void queryList(boolean isClear) {
        srl.setRefreshing(true);
        // The mode is set before the request, because the observer reads it when the response
        // arrives and moves page on.
        this.isClear = isClear;
        // The search icon shows by default; when there is text, the clear icon replaces it.
        btnSearch.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
        String str = null;
        if (!TextUtils.isEmpty(etSearch.getText())) {
            btnSearch.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
            str = etSearch.getText().toString();
        }
        // An empty search box sends a null keyword, so the whole list is returned.
        examModel.queryExercisesList(isClear ? 1 : page + 1, str, null);
    }

    @OnClick({R.id.btn_back, R.id.btn_mistake_group, R.id.btn_search, R.id.btn_delete, R.id.btn_create, R.id.btn_create_ex})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.btn_mistake_group) {
            MistakeGroupActivity.startActivity(this);
        } else if (view.getId() == R.id.btn_delete) {
            // Clearing the text fires the text watcher, which reloads the unfiltered list.
            hideSoftKeyboard(etSearch);
            etSearch.setText(null);
        } else if (view.getId() == R.id.btn_create || view.getId() == R.id.btn_create_ex) {
            ExerciseCreateActivity.startActivity(this);
        }
    }

    /**
     * The dialog is created once and reused; its callback reads position when the button is
     * pressed, so it deletes the row tapped most recently.
     */
    private void showDeleteHintDialog() {
        if (deleteHintDialog == null) {
            deleteHintDialog = new TwoButtonHintDialog(this, (v, b) -> {
                if (v.getId() == R.id.btn_confirm) {
                    examModel.deleteExercise(listAdapter.getItem(position).getId());
                }
                deleteHintDialog.dismiss();
            });
        }
        deleteHintDialog.show("提示", "确定删除该题库练习？");
    }

    /**
     * Only a result bundle that holds "name" sends a rename; any other result just closes the
     * dialog, which opens prefilled with the current name.
     */
    private void showRenameDialog() {
        if (renameDialog == null) {
            renameDialog = new ExerciseCreateNameDialog(this, (v, b) -> {
                if (b.containsKey("name")) {
                    renameStr = b.getString("name");
                    examModel.renameExercise(listAdapter.getItem(position).getId(), renameStr);
                }
                renameDialog.dismiss();
            });
        }
        renameDialog.show(listAdapter.getItem(position).getName(), "确定");
    }

    /**
     * The dialog shows the item's status, answered count and total; when it returns status 1, the
     * item's exercise count is set to 0 before the item goes to ExerciseQuestionActivity.
     */
    private void showExerciseQuestionDialog() {
        if (exerciseQuestionDialog == null) {
            exerciseQuestionDialog = new ExerciseQuestionDialog(this, (view, bundle) -> {
                int status = bundle.getInt("status");
                if (status == 1) {
                    listAdapter.getItem(position).setExerciseNum(0);
                }
                ExerciseQuestionActivity.start(this, listAdapter.getItem(position), status);
            });
        }
        ItemExercise item = listAdapter.getItem(position);
        exerciseQuestionDialog.show(item.getStatus(), item.getExerciseNum(), item.getSumQuestionNum());
    }
}
