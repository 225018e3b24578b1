/*
 * Shows one tab of the training list, filtered by a committed search keyword, a subject, a set of
 * skills and a date period, with swipe-to-refresh and paged loading. Each filter change stores its
 * value in a view tag or a field and calls queryList(true), which reads those values and asks
 * TrainingModel for page 1. The model's LiveData result flows into one observer that either
 * replaces or appends adapter data according to the shared isClear flag. EventBus Bundle events
 * patch single rows after the detail screen changes an item.
 */
package com.zentevo.hiwill.ui.home.training.list;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.item.ItemSkill;
import com.zentevo.hiwill.bean.item.ItemTraining;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.TrainingModel;
import com.zentevo.hiwill.ui.home.training.TrainingActivity;
import com.zentevo.hiwill.ui.home.training.detail.TrainingDetailActivity;
import com.zentevo.hiwill.widget.date.DatePopupWindow;
import com.zentevo.hiwill.widget.skill.SkillPopupWindow;
import com.zentevo.hiwill.widget.subject.SubjectPopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainingListMineFragment extends HWFragment {

    /**
     * List type for this tab; it is passed to the adapter, the model and the detail screen, and it
     * filters incoming row-update events.
     */
    private TrainingActivity.TrainingListEnum ennm;
    /**
     * Sent unchanged as the last argument of every list query.
     */
    private boolean isCollection;

    /**
     * Used when the system recreates the fragment; ennm then comes only from the arguments read in
     * onActivityCreated.
     */
    public TrainingListMineFragment() {
    }

    public TrainingListMineFragment(TrainingActivity.TrainingListEnum ennm) {
        this.ennm = ennm;
        // Kept in the arguments too, so the system can rebuild the tab after rotation or a
        // process restore.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ennm", ennm);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_training_list_mine;
    }

    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.rv)
    RecyclerView rv;


    private TrainingListAdapter listAdapter;
    private SubjectPopupWindow subjectPopupWindow;
    private SkillPopupWindow skillPopupWindow;
    @BindView(R.id.iv_date)
    ImageView ivDate;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_skill)
    TextView tvSkill;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read from the arguments rather than the field, because the no-argument constructor path
        // leaves the field null.
        ennm = (TrainingActivity.TrainingListEnum) getArguments().getSerializable("ennm");

        // Paired with the unregister in onDestroyView, so events stop once the view is gone.
        EventBus.getDefault().register(this);

        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s) || s.length() <= 0) {
                    btnClear.setVisibility(View.GONE);
                } else {
                    btnClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // The search text only becomes a filter here: typing alone never queries. A search action
        // with text stores it in the tag, while any other action, or an empty field, drops the
        // keyword and reloads the list unfiltered.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                    && !TextUtils.isEmpty(v.getText())) {
                etSearch.setTag(v.getText().toString());
            } else {
                etSearch.setTag(null);
            }

            hideSoftKeyboard(v);

            queryList(true);
            return true;
        });

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryList(true));

        listAdapter = new TrainingListAdapter(getContext(), ennm);
        listAdapter.bindToRecyclerView(rv);
        listAdapter.setEmptyView(getEmptyView("暂无实训课",R.mipmap.course_bg_empty));
        // Loading more calls queryList(false), which requests page + 1 without touching the rows
        // already shown.
        listAdapter.setOnLoadMoreListener(() -> queryList(false), rv);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemTraining item = listAdapter.getItem(position);
            // The adapter position is handed to the detail screen; onMainThreadEvent later uses an
            // index from the event Bundle to update a row.
            TrainingDetailActivity.startActivity(getContext(), item.getId(),ennm,position);
        });

        courseModel = getDefaultViewModelProviderFactory().create(TrainingModel.class);
        courseModel.setEnnm(ennm);
        // isClear is set by queryList before the request and read here, so it decides whether the
        // response replaces or extends the list.
        courseModel.getListResp().observe(getActivity(), new HWHttpObserver<HttpResp<PageResp<ItemTraining>>>(getContext(), srl, listAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemTraining>> resp) {
                // page counts pages already shown. With 3 pages in total, a refresh sets page to 1
                // and two load-mores raise it to 3; then 3 <= 3 ends loading more.
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    isClear = false;
                    listAdapter.setNewData(resp.getData().getRecords());
                } else {
                    listAdapter.addData(resp.getData().getRecords());
                }

                if (resp.getData().getPages() <= page) {
                    listAdapter.loadMoreEnd(true);
                }
            }
        });

        queryList(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Only Bundles carrying both "ennm" and "index" are handled, and only when the list type
     * matches this tab, so sibling tabs ignore each other's updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void onMainThreadEvent(Bundle bundle) {
        if (bundle.containsKey("ennm") && bundle.containsKey("index")) {
            TrainingActivity.TrainingListEnum e = (TrainingActivity.TrainingListEnum) bundle.getSerializable("ennm");
            if (e == ennm) {
                listAdapter.updateItemByPosition(bundle.getInt("index"), bundle);
            }
        }
    }

    @OnClick({R.id.btn_clear, R.id.btn_subject, R.id.btn_skill, R.id.btn_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the tag as well as the text drops the committed keyword, so the reload runs
            // unfiltered.
            case R.id.btn_clear: {
                etSearch.setText(null);
                etSearch.setTag(null);

                hideSoftKeyboard(etSearch);

                queryList(true);
            }
            break;
            case R.id.btn_subject: {
                showSubjectPopupWindow();
            }
            break;
            case R.id.btn_skill: {
                showSkillPopupWindow();
            }
            break;
            case R.id.btn_date: {
                showDatePopupWindow();
            }
            break;
        }
    }

    private void showSubjectPopupWindow() {
        // Each popup is built once and reused, so the listener and the dismiss hook are attached
        // only on first use.
        if (subjectPopupWindow == null) {
            subjectPopupWindow = new SubjectPopupWindow(getActivity(), (view, params) -> {
                // An empty or missing id means no subject filter; the tag is then nulled and the
                // label reset, which queryList reads as null.
                String subjectId = params.getString("id", null);

                if (TextUtils.isEmpty(subjectId)) {
                    tvSubject.setTag(null);
                    tvSubject.setText("学科");
                    tvSubject.setTextColor(getContext().getColor(R.color.textColorPrimaryDart));
                } else {
                    tvSubject.setTag(subjectId);
                    tvSubject.setText(params.getString("name", null));
                    tvSubject.setTextColor(getContext().getColor(R.color.colorPrimary));
                }

                queryList(true);
            });
            // The mask is shown with the popup and hidden on any dismissal, including a dismissal
            // without a selection.
            subjectPopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }

        subjectPopupWindow.showAsDropDown(btnSubject);

        mask.setVisibility(View.VISIBLE);
    }


    private void showSkillPopupWindow() {
        if (skillPopupWindow == null) {
            skillPopupWindow = new SkillPopupWindow(getActivity(), (view, params) -> {
                // A missing list leaves the skill filter and the list untouched, and no query is
                // made.
                ArrayList<ItemSkill> skillList = (ArrayList<ItemSkill>) params.getSerializable("skills");
                if (skillList != null) {
                    // a single entry without id means "all skills"
                    if ((skillList.size() == 1) && TextUtils.isEmpty(skillList.get(0).getId())) {
                        skillIds = null;
                        tvSkill.setText("实训项目");
                        tvSkill.setTextColor(getContext().getColor(R.color.textColorPrimaryDart));
                    } else {
                        int size = skillList.size();

                        // Ids and names keep the popup's order; for skills A and B, skillIds
                        // becomes their two ids and the label reads "A,B".
                        skillIds = new String[size];

                        StringBuilder nameBuilder = new StringBuilder();
                        for (int i = 0; i < size; i++) {
                            ItemSkill itemSkill = skillList.get(i);

                            skillIds[i] = itemSkill.getId();
                            nameBuilder.append(itemSkill.getName());

                            if (i < (size - 1)) {
                                nameBuilder.append(",");
                            }
                        }

                        tvSkill.setText(nameBuilder.toString());
                        tvSkill.setTextColor(getContext().getColor(R.color.colorPrimary));
                    }

                    queryList(true);
                }
            });
            skillPopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }

        skillPopupWindow.showAsDropDown(btnSkill);

        mask.setVisibility(View.VISIBLE);
    }

    private DatePopupWindow datePopupWindow;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.btn_subject)
    LinearLayout btnSubject;
    @BindView(R.id.btn_skill)
    LinearLayout btnSkill;
    @BindView(R.id.btn_date)
    LinearLayout btnDate;
    @BindView(R.id.tv_date)
    TextView tvDate;

    private void showDatePopupWindow() {
        if (datePopupWindow == null) {
            datePopupWindow = new DatePopupWindow(getActivity(), (view, params) -> {
                // Period type 0 means no date filter. The type goes into ivDate's tag, which
                // queryList parses as an integer for every request.
                int type = params.getInt("periodType");

                ivDate.setTag(type);

                if (type == 0) {
                    tvDate.setText("日期");
                    tvDate.setTextColor(getContext().getColor(R.color.textColorPrimaryDart));
                } else {
                    tvDate.setText(params.getString("periodName"));
                    tvDate.setTextColor(getContext().getColor(R.color.colorPrimary));
                }

                queryList(true);
            });
            datePopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }

        datePopupWindow.showAsDropDown(btnDate);

        mask.setVisibility(View.VISIBLE);
    }

    /**
     * Shared state for queries: skillIds is null for all skills, page is the last page loaded, and
     * isClear marks a pending refresh.
     */
    private TrainingModel courseModel;
    private String[] skillIds;
    private int page;
    private boolean isClear;

    @SuppressWarnings("StringOperationCanBeSimplified")
    private void queryList(boolean _clear) {
        srl.setRefreshing(true);


        // Set before the request so the observer, running when the response arrives, knows how to
        // apply it.
        isClear = _clear;

        String subjectId;
        // A tag that is null or turns into empty text counts as no subject and is sent as null;
        // the keyword below follows the same rule.
        if ((tvSubject.getTag() != null) && !TextUtils.isEmpty(tvSubject.getTag().toString())) {
            subjectId = tvSubject.getTag().toString();
        } else {
            subjectId = null;
        }

        String keyword;
        if ((etSearch.getTag() != null) && !TextUtils.isEmpty(etSearch.getTag().toString())) {
            keyword = etSearch.getTag().toString();
        } else {
            keyword = null;
        }

        // The page is only advanced in onSuccess, so a failed load-more repeats the same page next
        // time. ivDate must already hold a numeric tag, or the parse fails.
        courseModel.queryList(_clear ? 1 : page + 1,
                subjectId, skillIds,
                keyword, Integer.parseInt(ivDate.getTag().toString()),
                isCollection);

    }


}
