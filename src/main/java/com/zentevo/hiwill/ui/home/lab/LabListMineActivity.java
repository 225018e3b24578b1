/*
 * Shows a pull-to-refresh, paged list of training items that the user can narrow by committed
 * search text, a set of skills and a period type, and every filter change reloads from page one.
 * Each request goes through queryList, which gathers the filter state kept in fields and on view
 * tags and passes it to LabModel. The single observer on the model's list response then replaces
 * or appends the records, depending on the isClear flag that queryList set, and advances page.
 * Item changes posted on EventBus as a Bundle are applied to the row at the Bundle's index.
 */
package com.zentevo.hiwill.ui.home.lab;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemSkill;
import com.zentevo.hiwill.bean.item.ItemTraining;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.LabModel;
import com.zentevo.hiwill.ui.home.lab.detail.LabDetailActivity;
import com.zentevo.hiwill.widget.date.DatePopupWindow;
import com.zentevo.hiwill.widget.skill.SkillPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabListMineActivity extends HWActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.rv_total)
    RecyclerView rv;

    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.btn_skill)
    LinearLayout btnSkill;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.btn_date)
    LinearLayout btnDate;

    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private LabModel labModel;
    private LabListAdapter listAdapter;
    private SkillPopupWindow skillPopupWindow;
    private DatePopupWindow datePopupWindow;
    /**
     * isClear is written by queryList and read by the response observer to choose between
     * replacing the list with page one and appending the next page; the observer resets it after a
     * replace. isCollected is sent with every query.
     */
    private boolean isClear, isCollected;
    /**
     * One-based number of the page most recently loaded.
     */
    private int page;
    /**
     * Ids chosen in the skill popup and sent with each query; null means no skill filter.
     */
    private String[] skillIDs;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LabListMineActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_lab_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so onMainThreadEvent receives Bundles only
        // while this activity exists.
        EventBus.getDefault().register(this);

        // 搜索
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }
            }
        });

        // The query text is stored as the field's tag only on an IME search action with non-empty
        // text, so queryList uses the last committed text rather than whatever is currently typed.
        // Any other editor action clears the tag. In both cases the list reloads from page one.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText())) {
                etSearch.setTag(v.getText().toString());
            } else {
                etSearch.setTag(null);
            }

            hideSoftKeyboard(v);
            queryList(true);
            return true;
        });

        // 刷新
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryList(true));

        // 实训列表
        rv.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new LabListAdapter(this);
        listAdapter.bindToRecyclerView(rv);
        listAdapter.setEmptyView(getEmptyView("暂无实训", R.mipmap.experiment_bg_empty));
        // Reaching the end of the list requests page + 1, and the observer appends the result.
        listAdapter.setOnLoadMoreListener(() -> queryList(false), rv);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            LabDetailActivity.startActivity(activity, listAdapter.getItem(position).getId(), position);
        });

        // -------- ViewModel --------
        labModel = getDefaultViewModelProviderFactory().create(LabModel.class);
        labModel.getListResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemTraining>>>(this, srl, listAdapter) {

            @Override
            public void onSuccess(HttpResp<PageResp<ItemTraining>> resp) {
                // page advances only on a successful response, so a failed load-more asks for the
                // same page number again. Example: with page 2 and isClear false the request asked
                // for 3, and page becomes 3 here; with isClear true it becomes 1.
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    isClear = false;
                    listAdapter.setNewData(resp.getData().getRecords());
                } else {
                    listAdapter.addData(resp.getData().getRecords());
                }

                // Ends load-more once the last page is in: if getPages() returns 3 and page is now
                // 3, scrolling triggers no further requests.
                if (resp.getData().getPages() <= page) {
                    listAdapter.loadMoreEnd(true);
                }
            }
        });

        queryList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only Bundles that carry an index key are handled; the index is taken as an adapter position
     * and the whole Bundle goes to updateItemByPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(Bundle bundle) {
        if (bundle.containsKey("index")) {
            int index = bundle.getInt("index");
            listAdapter.updateItemByPosition(index, bundle);
        }
    }


    @OnClick({R.id.btn_back, R.id.btn_clear, R.id.btn_skill, R.id.btn_date, R.id.btn_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear:
                // Clearing both the text and the tag drops the search filter before the reload;
                // clearing only the text would leave the old committed query in the tag.
                etSearch.setText(null);
                etSearch.setTag(null);

                hideSoftKeyboard(etSearch);
                queryList(true);
                break;
            case R.id.btn_skill:
                showSkillPopupWindow();
                break;
            case R.id.btn_date:
                showDatePopupWindow();
                break;
            case R.id.btn_apply:
                LabListTotalActivity.startActivity(this);
                break;
        }
    }

    private void showSkillPopupWindow() {
        // Built on first use and reused on later clicks.
        if (skillPopupWindow == null) {
            skillPopupWindow = new SkillPopupWindow(this, (view, bundle) -> {
                List<ItemSkill> skills = (ArrayList<ItemSkill>) bundle.getSerializable("skills");

                if (skills != null) {
                    // A single entry with an empty id stands for no skill filter: skillIDs becomes
                    // null and the label returns to its default text and color. A null skills list
                    // changes nothing and triggers no reload.
                    if (skills.size() == 1 && TextUtils.isEmpty(skills.get(0).getId())) {
                        skillIDs = null;
                        tvSkill.setText("实训项目");
                        tvSkill.setTextColor(Color.parseColor("#282828"));
                    } else {
                        // Otherwise the ids fill skillIDs in list order and the names are joined
                        // with commas for the label; names A and B give "A,B".
                        int count = skills.size();
                        skillIDs = new String[count];
                        StringBuilder stringBuilder = new StringBuilder();

                        for (int i = 0; i < count; i++) {
                            ItemSkill itemSkill = skills.get(i);
                            skillIDs[i] = itemSkill.getId();

                            stringBuilder.append(itemSkill.getName());

                            if (i < count - 1) {
                                stringBuilder.append(",");
                            }
                        }

                        tvSkill.setText(stringBuilder.toString());
                        tvSkill.setTextColor(getColor(R.color.colorAccent));
                    }

                    queryList(true);
                }
            });

            // The mask is shown while a popup is open, and this dismiss listener hides it again.
            skillPopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }

        skillPopupWindow.showAsDropDown(btnSkill);
        mask.setVisibility(View.VISIBLE);
    }

    private void showDatePopupWindow() {
        if (datePopupWindow == null) {
            datePopupWindow = new DatePopupWindow(this, (view, bundle) -> {
                int periodType = bundle.getInt("periodType");

                // Period type 0 removes the date filter. Any other value is kept as an Integer tag
                // on ivDate, which queryList turns back into a number: 2 becomes "2" and then 2.
                if (periodType == 0) {
                    ivDate.setTag(null);
                    tvDate.setText("日期");
                    tvDate.setTextColor(Color.parseColor("#282828"));
                } else {
                    ivDate.setTag(periodType);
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
     * isClear true restarts at page one, and false asks for page + 1. The flag is stored in a
     * field because the response observer reads it when the reply arrives.
     */
    private void queryList(boolean isClear) {
        srl.setRefreshing(true);
        this.isClear = isClear;

        String stage = null;
        if (ivDate.getTag() != null) {
            stage = ivDate.getTag().toString();
        }

        String searchString = null;
        if (etSearch.getTag() != null && !TextUtils.isEmpty(etSearch.getTag().toString())) {
            searchString = etSearch.getTag().toString();
        }

        // Passes null for each filter that is not set: stage when ivDate has no tag, the search
        // string when there is no committed text, and skillIDs when no skills are chosen.
        labModel.queryList(isClear ? 1 : page + 1, skillIDs, searchString, stage != null ? Integer.parseInt(stage) : null, isCollected);
    }
}
