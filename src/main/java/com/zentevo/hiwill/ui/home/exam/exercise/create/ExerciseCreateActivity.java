/*
 * Hosts a screen where the user picks one node from a library tree, or from keyword search
 * results, and creates an exercise from it. Tree levels are loaded as child fragments into one
 * container, and a row of title views tracks them as a breadcrumb. A search swaps in a separate
 * fragment and hides that row. The picked node's id and test count live in the static EXTRA_ID and
 * EXTRA_COUNT: the fragments write them and the confirm dialogs read them. The dialogs end with a
 * create request and a jump to the question screen.
 */
package com.zentevo.hiwill.ui.home.exam.exercise.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemExercise;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ExamModel;
import com.zentevo.hiwill.ui.home.exam.exercise.create.child.ExerciseCreateChildFragment;
import com.zentevo.hiwill.ui.home.exam.exercise.create.child.ExerciseCreateSearchFragment;
import com.zentevo.hiwill.ui.home.exam.exercise.question.ExerciseQuestionActivity;
import com.zentevo.hiwill.widget.ExerciseCreateHintDialog;
import com.zentevo.hiwill.widget.ExerciseCreateNameDialog;
import com.zentevo.hiwill.widget.ExerciseQuestionDialog;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;

import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseCreateActivity extends HWActivity {

    private ExerciseCreateNameDialog createNameDialog;
    private ExerciseQuestionDialog exerciseQuestionDialog;
    private ExerciseCreateHintDialog createHintDialog;

    /**
     * Static, so the fragments can write the selection directly; null means nothing is selected.
     * The value outlives a single activity instance, so it is reset in onCreate and after each
     * cancel or success.
     */
    public static String EXTRA_ID;
    /**
     * Test count of the selected node, shown by the hint dialog; -1 pairs with a null EXTRA_ID to
     * mean no selection.
     */
    public static int EXTRA_COUNT = -1;

    /**
     * Created on the first search and reused after that; it stays null until then, which the
     * clear-text handler checks before popping it.
     */
    private ExerciseCreateSearchFragment searchFragment;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.btn_search)
    ImageButton btnSearch;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.hsv_level)
    HorizontalScrollView hsvLevel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Passed to every level and search fragment, so all of them report back to the activity
     * through this one object.
     */
    private final OnSelectListener onSelectListener = new OnSelectListener() {

        @Override
        public void onSelect(String id, int count, String status) {
            // The fragments pass null and -1 here; the selection itself is read from the static
            // fields when confirming.
            btnConfirm.setEnabled(true);
        }

        @Override
        public void showNextLevel(JSONObject item) {
            // setOnSelectLevelListener must run before setArguments, because setArguments adds
            // this level's title only when a listener is already set.
            ExerciseCreateChildFragment childFragment = new ExerciseCreateChildFragment();
            childFragment.setOnSelectLevelListener(onSelectListener).setArguments(item);
            loadRootFragment(R.id.fl_level, childFragment);
        }

        @Override
        public void showLevelTitle(String name) {
            final TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_level, null);
            // The tag records the title's position in the row when it is added, so the root title
            // gets 0.
            tv.setTag(llLevel.getChildCount());
            tv.setText(name);
            tv.setOnClickListener(v -> {
                // Tapping a title drops every title after it and pops one fragment per removed
                // title. For example, with titles 0, 1 and 2, tapping 0 removes 2 then 1 and pops
                // twice; tapping the last title removes nothing.
                int index = Integer.parseInt(tv.getTag().toString());
                for (int i = llLevel.getChildCount() - 1; i > 0; i--) {
                    if (i > index) {
                        llLevel.removeViewAt(i);
                        pop();
                    }
                }
            });
            llLevel.addView(tv);
        }
    };
    private ExamModel examModel;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ExerciseCreateActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_exercise_create;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentAnimator(new DefaultHorizontalAnimator());
        // The static selection may still hold a value from an earlier visit, so it is cleared
        // before any fragment can write it.
        EXTRA_ID = null;
        EXTRA_COUNT = -1;

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the search box closes the search results and shows again the breadcrumb
                // row that a search hid.
                if (TextUtils.isEmpty(s)) {
                    btnClear.setVisibility(View.GONE);
                    btnSearch.setVisibility(View.VISIBLE);
                    if (searchFragment != null) {
                        searchFragment.pop();
                    }
                    if (hsvLevel.getVisibility() == View.GONE) {
                        hsvLevel.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnClear.setVisibility(View.VISIBLE);
                    btnSearch.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is handled; returning false leaves the editor's default
            // handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideSoftKeyboard(etSearch);
                if (searchFragment == null) {
                    searchFragment = new ExerciseCreateSearchFragment();
                    searchFragment.setOnSelectLevelListener(onSelectListener);
                }
                if (!searchFragment.isAdded()) {
                    loadRootFragment(R.id.fl_level, searchFragment);
                }
                if (hsvLevel.getVisibility() == View.VISIBLE) {
                    hsvLevel.setVisibility(View.GONE);
                }
                // queryLibrary uses the fragment's model, which is set only once the fragment's
                // activity-created callback has run, so the query waits 300 ms after loading. An
                // empty box searches with a null keyword, the same as the initial full-list query.
                llLevel.getHandler().postDelayed(() -> {
                    String keyword = !TextUtils.isEmpty(etSearch.getText()) ? etSearch.getText().toString() : null;
                    searchFragment.queryLibrary(keyword);
                }, 300);
            }
            return false;
        });

        examModel = getDefaultViewModelProviderFactory().create(ExamModel.class);
        // Answer to the initial full query. On code 0 the data array becomes the children of a
        // synthetic root node with id "root", which is loaded as the first level. Any other code
        // or malformed JSON leaves the container empty, and the spinner is dismissed either way.
        examModel.getStringResp().observe(this, resp -> {
            dismissProgress();
            try {
                JSONObject jsonObject = new JSONObject(resp);
                if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                    JSONObject item = new JSONObject();
                    item.put("id", "root");
                    item.put("name", "全部");
                    item.put("childrenList", jsonObject.getJSONArray("data"));
                    ExerciseCreateChildFragment fragment = new ExerciseCreateChildFragment();
                    fragment.setOnSelectLevelListener(onSelectListener).setArguments(item);
                    loadRootFragment(R.id.fl_level, fragment);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        examModel.getCreateResp().observe(this, new HWHttpObserver<HttpResp<ItemExercise>>(ExerciseCreateActivity.this) {
            @Override
            public void onSuccess(HttpResp<ItemExercise> resp) {
                // Clears the selection before leaving, then opens the question screen with the
                // created exercise and its status.
                EXTRA_ID = null;
                EXTRA_COUNT = -1;
                showToast("添加成功！");
                ExerciseQuestionActivity.start(ExerciseCreateActivity.this.activity, resp.getData(), resp.getData().getStatus());
                finish();
            }
        });

        // A null keyword requests the whole library; the response arrives through the string
        // observer above.
        showProgress();
        examModel.queryLibraryList(null);

    }

    @OnClick({R.id.btn_back, R.id.btn_close, R.id.btn_confirm, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressedSupport();
                break;
            case R.id.btn_clear:
                etSearch.setText(null);
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_confirm:
                showCreateHintDialog();
                break;
        }
    }

    /**
     * Built on first use and reused. Confirm leads to the name dialog; cancel discards the
     * selection and disables confirm until a new pick.
     */
    private void showCreateHintDialog() {
        if (createHintDialog == null) {
            createHintDialog = new ExerciseCreateHintDialog(this, (v, args) -> {
                if (v.getId() == R.id.btn_confirm) {
                    showCreateNameDialog();
                } else if (v.getId() == R.id.btn_cancel) {
                    EXTRA_ID = null;
                    EXTRA_COUNT = -1;
                    btnConfirm.setEnabled(false);
                }
            });
        }
        createHintDialog.show(EXTRA_COUNT);
    }

    private void showCreateNameDialog() {
        if (createNameDialog == null) {
            // A result with a "name" key creates the exercise under the selected id; any other
            // result counts as cancel and clears the selection. The dialog closes in both cases.
            createNameDialog = new ExerciseCreateNameDialog(this, (v, args1) -> {
                if (args1.containsKey("name")) {
                    examModel.createExercise(args1.getString("name"), EXTRA_ID);
                } else {
                    EXTRA_ID = null;
                    EXTRA_COUNT = -1;
                    btnConfirm.setEnabled(false);
                }
                createNameDialog.dismiss();
            });
        }
        createNameDialog.show(null, "开始训练");
    }

    private void showExerciseQuestionDialog() {
    }

    @Override
    public void onBackPressedSupport() {
        // More than one title means a child level is open, so back steps up one level instead of
        // leaving. Back and close stay disabled for the 300 ms delay, so further taps cannot
        // finish or pop again before this step is done. The row is shown again in case a search
        // had hidden it.
        if (llLevel.getChildCount() > 1) {
            btnBack.setEnabled(false);
            btnClose.setEnabled(false);
            llLevel.getHandler().postDelayed(() -> {
                llLevel.removeViewAt(llLevel.getChildCount() - 1);
                pop();
                if (hsvLevel.getVisibility() == View.GONE) {
                    hsvLevel.setVisibility(View.VISIBLE);
                }
                btnBack.setEnabled(true);
                btnClose.setEnabled(true);
            }, 300);
        } else {
            finish();
        }
    }
}
