/*
 * Lists courses of one category in a two-column grid, with pull-to-refresh, paged load-more,
 * keyword search and a subject filter. Every trigger goes through queryList, which reads the
 * committed filters from view tags and asks the model for page 1 or the next page. The single list
 * observer replaces or appends data depending on isClear, then advances page and ends load-more
 * once the last page is reached. The search keyword is taken from the EditText's tag, set only by
 * the search action, and the subject id from tvSubject's tag, set by the popup.
 */
package com.zentevo.hiwill.ui.study.hiwill;

import android.animation.ObjectAnimator;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.base.view.GridItemDecoration;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.AutoCourses;
import com.zentevo.hiwill.bean.item.ItemAutoCourse;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.HiwillStudyVideoModel;
import com.zentevo.hiwill.ui.study.hiwill.detail.StudyDetailActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.widget.subject.SubjectPopupWindow;

public class HiwillStudiesActivity extends HWActivity {

    /**
     * Category values passed through the "category" extra and on to the list query; TOTAL is the
     * default.
     */
    public static final int CLASSIC = 1;
    public static final int TOTAL = 0;
    public static final int COMMEND = 2;

    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.btn_subject)
    LinearLayout btnSubject;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.iv_subject)
    ImageView ivSubject;

    private int imageWidth;
    private int imageHeight;

    private HiwillStudyVideoModel hiwillStudyVideoModel;

    private SubjectPopupWindow subjectPopupWindow;

    private int category;

    /**
     * page is the last loaded page, starting at 1. isClear tells the pending response to
     * replace the list or append to it.
     */
    private int page;
    private boolean isClear;

    /**
     * Starts this screen for the given category.
     */
    public static void startActivity(Context context, int category) {
        Intent intent = new Intent(context, HiwillStudiesActivity.class);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_course_studies;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Posters are requested at half the screen width, matching the two-column grid, and 100 dp
        // tall.
        imageWidth = getResources().getDisplayMetrics().widthPixels / 2;
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        category = getIntent().getIntExtra("category", TOTAL);

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button appears only while the box holds text.
                if(!TextUtils.isEmpty(s) && s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search action with text commits that text to the tag as the keyword; any other
                // editor action clears the tag, so the query runs with no keyword.
                if(actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText())) {
                    etSearch.setTag(v.getText().toString());
                } else {
                    etSearch.setTag(null);
                }

                // Every editor action reloads from page 1 and is consumed.
                queryList(true);
                return true;
            }
        });
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                queryList(true);
            }
        });
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.addItemDecoration(new GridItemDecoration(getResources().getDimensionPixelSize(R.dimen.def_margin), -1));
        // autosAdapter is created by its field initializer, so it already exists when onCreate
        // binds it here.
        autosAdapter.bindToRecyclerView(rv);
        autosAdapter.setEmptyView(getEmptyView("抱歉，没有找到相关课程~", R.mipmap.learning_bg_empty));
        autosAdapter.setOnItemClickListener((adapter, view, position) -> {
            StudyDetailActivity.startActivity(activity, autosAdapter.getItem(position).getId());
        });
        // Load-more fetches page + 1 and appends the results.
        autosAdapter.setOnLoadMoreListener(() -> {
            queryList(false);
        });

        hiwillStudyVideoModel = getDefaultViewModelProviderFactory().create(HiwillStudyVideoModel.class);
        hiwillStudyVideoModel.getListResp().observe(this, new HWHttpObserver<HttpResp<AutoCourses>>(this) {
            @Override
            public void onChanged(HttpResp<AutoCourses> autoCoursesHttpResp) {
                // Runs for each emitted response, so the refresh spinner and load-more state are
                // always ended, not only on success.
                super.onChanged(autoCoursesHttpResp);

                if(srl.isRefreshing()) {
                    srl.setRefreshing(false);
                }

                if(autosAdapter.isLoading()) {
                    autosAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(HttpResp<AutoCourses> resp) {
                // A cleared load resets page to 1, and an append advances it by one, matching the
                // page number queryList requested.
                page = isClear ? 1 : page + 1;
                if(isClear) {
                    isClear = false;
                    autosAdapter.setNewData(resp.getData().getRecords());
                } else {
                    autosAdapter.addData(resp.getData().getRecords());
                }

                // Once the loaded page reaches the total page count, further load-more is stopped,
                // and true hides the end footer. For example, with 3 pages the third successful
                // load ends paging.
                if(resp.getData().getPages() <= page) {
                    autosAdapter.loadMoreEnd(true);
                }
            }
        });

        queryList(true);
    }

    private void queryList(boolean isClear) {
        // The spinner shows for every query, including load-more, and the observer turns it off.
        srl.setRefreshing(true);

        // Stored so the next response knows whether to replace or append.
        this.isClear = isClear;

        String subjectId = null;
        // A null or empty tag means no subject filter.
        if(tvSubject.getTag() != null && !TextUtils.isEmpty(tvSubject.getTag().toString())) {
            subjectId = tvSubject.getTag().toString();
        }

        String searchKeyword = null;
        if(etSearch.getTag() != null && !TextUtils.isEmpty(etSearch.getTag().toString())) {
            searchKeyword = etSearch.getTag().toString();

            // The keyboard is hidden only when a keyword search is running.
            hideSoftKeyboard(etSearch);
        }

        hiwillStudyVideoModel.queryList(isClear ? 1 : page + 1, category, subjectId, searchKeyword);
    }

    @OnClick({R.id.btn_back, R.id.btn_subject, R.id.btn_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_subject:
                showSubjectPopupWindow();
                break;
            case R.id.btn_clear:
                // Clearing both the text and the committed tag drops the keyword before the list
                // reloads.
                etSearch.setText(null);
                etSearch.setTag(null);
                queryList(true);
                break;
        }
    }

    private void showSubjectPopupWindow() {
        // The popup is created once and reused on later clicks.
        if(subjectPopupWindow == null) {
            subjectPopupWindow = new SubjectPopupWindow(HiwillStudiesActivity.this, "auto", new OnButtonClickListener() {
                @Override
                public void onButtonClick(View view, Bundle args) {
                    // A missing id leaves the tag null, which queryList treats as no subject
                    // filter; the label falls back to the default text.
                    tvSubject.setTag(args.getString("id", null));
                    tvSubject.setText(args.getString("name", "全部"));

                    queryList(true);
                }
            });
            subjectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss, the mask is hidden and the arrow rotates back, undoing what the
                    // show step did.
                    mask.setVisibility(View.GONE);
                    ObjectAnimator.ofFloat(ivSubject, "Rotation", 180, 0).setDuration(200).start();
                }
            });
        }
        subjectPopupWindow.showAsDropDown(btnSubject);

        // The mask and the arrow rotation mark the dropdown as open.
        mask.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(ivSubject, "Rotation", 0, 180).setDuration(200).start();
    }

    private BaseQuickAdapter<ItemAutoCourse, BaseViewHolder> autosAdapter = new BaseAdapter<ItemAutoCourse, BaseViewHolder>(R.layout.item_auto_list) {
        @Override
        protected void convert(BaseViewHolder helper, ItemAutoCourse item) {

            CircleImageView civ = helper.getView(R.id.civ);

            // Loads the poster at the half-screen size computed in onCreate.
            GlideApp.with(activity).load(Constant.getOSSImageURL(item.getPoster(), imageWidth, imageHeight)).into(civ);

            helper.setText(R.id.tv_course_name, item.getName());
            helper.setText(R.id.tv_school_name, item.getOrganName());
            helper.setText(R.id.tv_view_num, item.getViewNum());

        }
    };

}
