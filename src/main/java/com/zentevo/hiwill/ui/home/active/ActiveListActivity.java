/*
 * Shows a paged, filterable list of activities and opens the detail screen for a tapped row. The
 * search key and the three drop-down filter choices are kept as view tags, and every change to
 * them calls queryList, which reads all the tags and asks ActiveModel for a page. The list
 * response is observed once in onCreate. That observer uses the shared isClear and page fields to
 * decide whether to replace or append rows and when to stop load-more. Pull-to-refresh and the
 * adapter's load-more also go through queryList, so each request follows the same path.
 */
package com.zentevo.hiwill.ui.home.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemActive;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.ActiveModel;
import com.zentevo.hiwill.ui.home.active.detail.ActiveDetailActivity;
import com.zentevo.hiwill.widget.category.CategoryPopupWindow;
import com.zentevo.hiwill.widget.date.DatePopupWindow;
import com.zentevo.hiwill.widget.status.StatusPopupWindow;

public class ActiveListActivity extends HWActivity {
    /**
     * Starts the list with no extras, so every filter begins empty and the first query is
     * unfiltered.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ActiveListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_status)
    LinearLayout btnStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.btn_date)
    LinearLayout btnDate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_category)
    LinearLayout btnCategory;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Dims the screen while a filter popup is open. Each popup's dismiss listener hides it again.
     */
    @BindView(R.id.mask)
    View mask;

    /**
     * Each popup is built on its first opening and reused afterwards, so its selection and dismiss
     * listeners are set only once.
     */
    private StatusPopupWindow statusPopupWindow;
    private DatePopupWindow datePopupWindow;
    private CategoryPopupWindow categoryPopupWindow;

    private ActiveModel activeModel;
    /**
     * Last page number shown in the list. Only onSuccess changes it, and queryList asks for the
     * page after it on load-more.
     */
    private int page;
    /**
     * Written by queryList and read by the list observer. When true, the next response replaces
     * the rows and resets page to 1.
     */
    private boolean isClear;
    private final BaseQuickAdapter<ItemActive, BaseViewHolder> listAdapter = new BaseAdapter<ItemActive, BaseViewHolder>(R.layout.item_active_list) {
        @Override
        protected void convert(BaseViewHolder helper, ItemActive item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_type, item.getCategoryName());
            helper.setText(R.id.tv_user_count, item.getParticipantsNumStr());
            helper.setText(R.id.tv_room, item.getRoomListStr());
            helper.setText(R.id.tv_date, String.format("时间：%s", item.getStartDateStr()));
            // Status 1, 2 and 3 each show their own icon. Any other value hides the icon, so a
            // recycled row never keeps the icon of an earlier item.
            if (item.getStatus() == 1) {    // 筹备中
                helper.setVisible(R.id.iv_status, true);
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_active_list_preparing);
            } else if (item.getStatus() == 2) { // 进行中
                helper.setVisible(R.id.iv_status, true);
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_active_list_progress);
            } else if (item.getStatus() == 3) { // 已完成
                helper.setVisible(R.id.iv_status, true);
                helper.setImageResource(R.id.iv_status, R.mipmap.icon_active_list_finish);
            } else {
                helper.setVisible(R.id.iv_status, false);
            }

            // -1 and null mean no match. Sign status 0 gets the unsigned background, 1 and 2 share
            // the signed background with different labels, and any other value hides the label.
            int resId = -1;
            String status = null;
            if (item.getSignStatus() == 0) {
                resId = R.mipmap.bg_active_list_unsign;
                status = "未签到";
            } else if (item.getSignStatus() == 1) {
                resId = R.mipmap.bg_active_list_sign;
                status = "已签到";
            } else if (item.getSignStatus() == 2) {
                resId = R.mipmap.bg_active_list_sign;
                status = "已签退";
            }
            if (resId != -1 && !TextUtils.isEmpty(status)) {
                helper.setVisible(R.id.tv_sign, true);
                helper.setBackgroundRes(R.id.tv_sign, resId);
                helper.setText(R.id.tv_sign, status);
            } else {
                helper.setVisible(R.id.tv_sign, false);
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_active_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Toggles only the clear button. Typing does not change the search key used by queries.
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                btnClear.setVisibility(TextUtils.isEmpty(s) || s.length() <= 0 ? View.GONE : View.VISIBLE);
            }
        });

        // The search key lives in the tag, not the box. Only the search action with non-empty text
        // sets it, any other editor action clears it, and every action reloads from page 1.
        // Returning true consumes the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText())) {
                etSearch.setTag(v.getText().toString());
            } else {
                etSearch.setTag(null);
            }

            queryList(true);
            return true;
        });

        srl.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reloads from page 1 with the current filters.
        srl.setOnRefreshListener(() -> queryList(true));

        listAdapter.bindToRecyclerView(rv);
        listAdapter.setEmptyView(getEmptyView("暂无活动", R.mipmap.course_bg_empty));
        // Load-more asks for page + 1 with the current filters.
        listAdapter.setOnLoadMoreListener(() -> queryList(false), rv);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemActive item = listAdapter.getItem(position);
            ActiveDetailActivity.startActivity(activity, item.getId());
        });

        activeModel = getDefaultViewModelProviderFactory().create(ActiveModel.class);
        activeModel.getListResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemActive>>>(this, srl, listAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemActive>> httpResp) {
                // Uses the same isClear value that queryList used to pick the requested page, so
                // page always ends up equal to the page just received.
                page = isClear ? 1 : page + 1;
                // isClear is reset here, so the next load-more response is appended instead of
                // replacing the rows.
                if (isClear) {
                    isClear = false;
                    listAdapter.setNewData(httpResp.getData().getRecords());
                } else {
                    listAdapter.addData(httpResp.getData().getRecords());
                }

                // Ends load-more once the loaded page reaches the total page count. For example,
                // with 3 pages this fires on the response for page 3. A count of 0 ends it on page
                // 1.
                if (httpResp.getData().getPages() <= page) {
                    listAdapter.loadMoreEnd(true);
                }
            }
        });

        // First load: page 1 with no filters.
        queryList(true);
    }

    @OnClick({R.id.btn_category, R.id.btn_clear, R.id.btn_date, R.id.btn_status})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Clearing the text alone would not change the query, because queryList reads the
                // tag. Both are cleared before the reload.
                etSearch.setText(null);
                etSearch.setTag(null);
                queryList(true);
                break;
            case R.id.btn_date:
                showDatePopupWindow();
                break;
            case R.id.btn_status:
                showStatusPopupWindow();
                break;
            case R.id.btn_category:
                showCategoryPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Binds the back button to finish.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void finish() {
        super.finish();
    }

    /**
     * The chosen id goes into the category label's tag, where queryList reads it. A null or empty
     * id brings back the default text colour, and a name starting with 全部 resets the label to 类型.
     */
    private void showCategoryPopupWindow() {
        if (categoryPopupWindow == null) {
            categoryPopupWindow = new CategoryPopupWindow(this, (view, bundle) -> {
                String category = bundle.getString("id", null);
                String categoryName = bundle.getString("name", null);
                tvCategory.setTag(category);
                tvCategory.setText(categoryName.startsWith("全部") ? "类型" : categoryName);
                tvCategory.setTextColor(getColor(TextUtils.isEmpty(category) ? R.color.textColorPrimaryDart : R.color.colorPrimary));

                queryList(true);
            });
            categoryPopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }

        categoryPopupWindow.showAsDropDown(btnCategory);
        // The mask is shown after the popup opens, and the dismiss listener set above hides it.
        mask.setVisibility(View.VISIBLE);
    }

    private void showStatusPopupWindow() {
        if (statusPopupWindow == null) {
            statusPopupWindow = new StatusPopupWindow(this, (view, bundle) -> {
                String status = bundle.getString("status", null);
                String statusName = bundle.getString("name", null);
                // The status arrives as a string but is stored as the tag. queryList parses it
                // with Integer.parseInt, so it must hold digits.
                tvStatus.setTag(status);
                tvStatus.setText(statusName.startsWith("全部") ? "状态" : statusName);
                tvStatus.setTextColor(getColor(TextUtils.isEmpty(status) ? R.color.textColorPrimaryDart : R.color.colorPrimary));

                queryList(true);
            });
            statusPopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }

        statusPopupWindow.showAsDropDown(btnStatus);
        mask.setVisibility(View.VISIBLE);
    }

    private void showDatePopupWindow() {
        if (datePopupWindow == null) {
            datePopupWindow = new DatePopupWindow(this, (view, bundle) -> {
                // Bundle.getInt gives 0 when the key is missing. Period 0 restores the default
                // label, but the tag is still set to 0, so queryList sends 0 rather than null.
                int periodType = bundle.getInt("periodType");
                tvDate.setTag(periodType);
                if (periodType == 0) {
                    tvDate.setText("日期");
                    tvDate.setTextColor(getColor(R.color.textColorPrimaryDart));
                } else {
                    tvDate.setText(bundle.getString("periodName"));
                    tvDate.setTextColor(getColor(R.color.colorPrimary));
                }

                queryList(true);
            });
            datePopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }

        datePopupWindow.showAsDropDown(btnDate);
        mask.setVisibility(View.VISIBLE);
    }

    /**
     * The keyboard is hidden and the spinner is shown before each request. isClear is stored for
     * the observer, because the response arrives later.
     */
    private void queryList(boolean isClear) {
        hideSoftKeyboard(etSearch);

        srl.setRefreshing(true);
        // page moves on when the response comes. For example, after page 2 a load-more asks for
        // page 3, and a refresh asks for page 1.
        this.isClear = isClear;
        // A missing tag becomes null for that filter. The date tag is an Integer and the others
        // are strings, so both kinds go through toString before being parsed.
        String categoryId = tvCategory.getTag() != null ? tvCategory.getTag().toString() : null;
        Integer statusType = tvStatus.getTag() != null ? Integer.parseInt((tvStatus.getTag().toString())) : null;
        Integer periodType = tvDate.getTag() != null ? Integer.parseInt(tvDate.getTag().toString()) : null;
        String searchKey = etSearch.getTag() != null ? etSearch.getTag().toString() : null;
        activeModel.queryList(isClear ? 1 : page + 1, categoryId, statusType, periodType, searchKey);
    }
}
