/*
 * Searches courses by keyword in one of two modes, chosen by the "is_private" intent extra, and
 * keeps a stored search history. Until a result arrives the history list is shown. Submitting from
 * the keyboard saves the text and runs queryList, and tapping a history row fills the field and
 * runs it too. queryList sets isClear and asks the mode's view model for results. The observer
 * registered in onCreate for that mode hides the history, shows the result grid, and either
 * replaces or appends records according to isClear. Each instance sets up only the adapter, view
 * model and detail screen of its own mode.
 */
package com.zentevo.hiwill.ui.study.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.base.view.GridItemDecoration;
import com.zentevo.base.view.LinearItemDecoration;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.AutoCourses;
import com.zentevo.hiwill.bean.db.Search;
import com.zentevo.hiwill.bean.item.ItemAutoCourse;
import com.zentevo.hiwill.bean.item.ItemPrivateAutoCourse;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.HiwillStudyVideoModel;
import com.zentevo.hiwill.model.child.PrivateStudyVideoModel;
import com.zentevo.hiwill.ui.study.hiwill.detail.StudyDetailActivity;
import com.zentevo.hiwill.ui.study.privat.detail.PrivateStudyDetailActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.util.HWDataStorage;

public class SearchActivity extends HWActivity {
    //<editor-fold desc="变量定义并且初始化">
    //<editor-fold desc="控件变量">
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.btn_delete)
    ImageButton btnDelete;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.rv_total)
    RecyclerView rvTotal;
    //</editor-fold>

    //<editor-fold desc="普通变量">
    private HiwillStudyVideoModel hiwillStudyVideoModel;
    private PrivateStudyVideoModel privateStudyVideoModel;
    /**
     * Passed as the page number to every query; nothing in this class changes it, so each request
     * asks for page 1.
     */
    private int page = 1;
    /**
     * Set in onCreate to half the screen width; together with imageHeight it sizes the cover image
     * URL built by Constant.getOSSImageURL.
     */
    private int imageWidth;//封面宽度
    private int imageHeight;//封面高度
    /**
     * Written by queryList just before each request and read by the result observer: true makes
     * the next response replace the list, and the observer resets it to false so any later
     * response is appended instead.
     */
    private boolean isClear;
    /**
     * Read once from the intent in onCreate; it decides which result adapter, view model and
     * detail screen are used, and the other mode's view model stays null.
     */
    private boolean isPrivate;
    //</editor-fold>

    //<editor-fold desc="适配器">
    private BaseQuickAdapter<Search, BaseViewHolder> historyAdapter = new BaseAdapter<Search, BaseViewHolder>(R.layout.item_auto_search) {
        @Override
        protected void convert(BaseViewHolder helper, Search item) {
            // Each history row shows one stored keyword; rows come from HWDataStorage.querySearch.
            helper.setText(R.id.tv, item.getHistory());
        }
    };

    /**
     * Result cell for the default mode: poster, course name, organ name and view count.
     */
    private BaseQuickAdapter<ItemAutoCourse, BaseViewHolder> hiwillAutosAdapter = new BaseAdapter<ItemAutoCourse, BaseViewHolder>(R.layout.item_auto_list) {
        @Override
        protected void convert(BaseViewHolder helper, ItemAutoCourse item) {
            CircleImageView civ = helper.getView(R.id.civ);
            // The image is requested at the imageWidth by imageHeight size computed in onCreate,
            // so onCreate must set those before any cell binds.
            GlideApp.with(activity)
                    .load(Constant.getOSSImageURL(item.getPoster(), imageWidth, imageHeight))
                    .into(civ);

            helper.setText(R.id.tv_course_name, item.getName());
            helper.setText(R.id.tv_school_name, item.getOrganName());
            helper.setText(R.id.tv_view_num, item.getViewNum());
        }
    };
    /**
     * Same cell layout as the default mode, but filled from the cover URL and subject name.
     */
    private BaseQuickAdapter<ItemPrivateAutoCourse, BaseViewHolder> privateAutosAdapter = new BaseAdapter<ItemPrivateAutoCourse, BaseViewHolder>(R.layout.item_auto_list) {
        @Override
        protected void convert(BaseViewHolder helper, ItemPrivateAutoCourse item) {
            CircleImageView civ = helper.getView(R.id.civ);
            GlideApp.with(activity)
                    .load(Constant.getOSSImageURL(item.getCoverUrl(), imageWidth, imageHeight))
                    .into(civ);

            helper.setText(R.id.tv_course_name, item.getName());
            helper.setText(R.id.tv_school_name, item.getSubjectName());
            helper.setText(R.id.tv_view_num, item.getViewNum());
        }
    };
    //</editor-fold>
    //</editor-fold>

    //<editor-fold desc="启动搜索Activity">
    public static void start(Context context) {
        // Without a flag the screen opens in the default, non-private mode.
        SearchActivity.start(context, false);
    }

    public static void start(Context context, boolean isPrivate) {
        Intent intent = new Intent(context, SearchActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("is_private", isPrivate);
        context.startActivity(intent);
    }
    //</editor-fold>

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra falls back to the default mode.
        isPrivate = getIntent().getBooleanExtra("is_private", false);

        //设置封面的宽度和高度
        imageWidth = getResources().getDisplayMetrics().widthPixels / 2;
        // 100 dp converted to pixels for the current density, e.g. 300 px at density 3.0; the
        // width line above gives 540 px on a 1080 px wide screen.
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field holds text.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-empty text saves and queries; returning true
                // consumes every editor action, even ones that do nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText())) {
                    Search search = new Search();
                    search.setHistory(v.getText().toString());
                    // The keyword is stored before the query, but the visible history list is not
                    // reloaded here; it is reloaded when the clear button is pressed.
                    HWDataStorage.getInstance().saveSearch(search);
                    queryList(true);
                }
                return true;
            }
        });

        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.addItemDecoration(new LinearItemDecoration(this, 1, 1));
        historyAdapter.bindToRecyclerView(rvHistory);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setText fires the text watcher, which shows the clear button, and queryList then
                // reads the keyword back from etSearch.
                etSearch.setText(historyAdapter.getData().get(position).getHistory());
                queryList(true);
            }
        });
        // Fills the history list from storage when the screen opens.
        historyAdapter.setNewData(HWDataStorage.getInstance().querySearch());

        rvTotal.setLayoutManager(new GridLayoutManager(this, 2));
        // Two-column grid for results, spaced by the default margin.
        rvTotal.addItemDecoration(new GridItemDecoration(getResources().getDimensionPixelSize(R.dimen.def_margin), -1));

        if (isPrivate) {
            privateAutosAdapter.bindToRecyclerView(rvTotal);
            privateAutosAdapter.setEmptyView(getEmptyView("抱歉，没有找到相关课程~", R.mipmap.learning_bg_empty));
            privateAutosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PrivateStudyDetailActivity.startActivity(activity, privateAutosAdapter.getItem(position).getId());
                }
            });

            privateStudyVideoModel = getDefaultViewModelProviderFactory().create(PrivateStudyVideoModel.class);
            privateStudyVideoModel.getListResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemPrivateAutoCourse>>>(this) {
                @Override
                public void onSuccess(HttpResp<PageResp<ItemPrivateAutoCourse>> baseResponse) {
                    // The first successful response swaps the history panel for the result grid.
                    rlHistory.setVisibility(View.GONE);
                    rvTotal.setVisibility(View.VISIBLE);

                    // A true flag replaces the list with this response and is reset so later
                    // responses are appended.
                    if (isClear) {
                        isClear = false;
                        privateAutosAdapter.setNewData(baseResponse.getData().getRecords());
                    } else {
                        privateAutosAdapter.addData(baseResponse.getData().getRecords());
                    }
                }
            });
        } else {
            hiwillAutosAdapter.bindToRecyclerView(rvTotal);
            hiwillAutosAdapter.setEmptyView(getEmptyView("抱歉，没有找到相关课程~", R.mipmap.learning_bg_empty));
            hiwillAutosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    StudyDetailActivity.startActivity(activity, hiwillAutosAdapter.getItem(position).getId());
                }
            });

            hiwillStudyVideoModel = getDefaultViewModelProviderFactory().create(HiwillStudyVideoModel.class);
            hiwillStudyVideoModel.getListResp().observe(this, new HWHttpObserver<HttpResp<AutoCourses>>(this) {
                @Override
                public void onSuccess(HttpResp<AutoCourses> baseResponse) {
                    // Same swap from history panel to result grid as in the private branch.
                    rlHistory.setVisibility(View.GONE);
                    rvTotal.setVisibility(View.VISIBLE);

                    if (isClear) {
                        isClear = false;
                        hiwillAutosAdapter.setNewData(baseResponse.getData().getRecords());
                    } else {
                        hiwillAutosAdapter.addData(baseResponse.getData().getRecords());
                    }
                }
            });
        }
    }

    //<editor-fold desc="根据关键词查询课程列表">
    private void queryList(boolean isClear) {
        // The keyboard is hidden before the request so the results are not covered.
        hideSoftKeyboard(etSearch);
        this.isClear = isClear;

        // Empty input is sent as null keywords rather than as an empty string.
        String keywords = null;
        if (!TextUtils.isEmpty(etSearch.getText())) {
            keywords = etSearch.getText().toString();
        }

        if (isPrivate) {
            privateStudyVideoModel.queryList(page, null, null, null, keywords);
        } else {
            hiwillStudyVideoModel.queryList(page, 0, null, keywords);
        }
    }
    //</editor-fold>

    //<editor-fold desc="setOnClick">
    @OnClick({R.id.btn_cancel, R.id.btn_clear, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                //关闭搜索页面
                finish();
                break;
            case R.id.btn_clear:
                // Clearing the text also fires the watcher, which hides this button again.
                etSearch.setText(null);
                hideSoftKeyboard(etSearch);
                hiwillAutosAdapter.setNewData(null);
                // Back to the history panel, and the list is reloaded from storage so searches
                // saved since opening appear.
                rlHistory.setVisibility(View.VISIBLE);
                rvTotal.setVisibility(View.GONE);

                historyAdapter.setNewData(HWDataStorage.getInstance().querySearch());
                break;
            case R.id.btn_delete:
                //清空搜索历史
                HWDataStorage.getInstance().deleteTotalSearch();
                historyAdapter.setNewData(null);
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="重载方法">
    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_study_search;
    }
    //</editor-fold>
}
