/*
 * Shows the open training courses in one of two modes: a filtered, paged list, or a calendar that
 * lists the courses for a selected day. The filter state lives in several places: the committed
 * keyword in etSearch's tag, the subject id in tvSubject's tag, the period type in tvDate's tag,
 * the skill ids in skillIds, and the collection flag in isCollection. queryList reads all of them
 * and asks TrainingModel for one page. Responses arrive through the model's LiveData observers set
 * up in onCreate, which fill totalAdapter or dayAdapter. The visibility of llFiltrate acts as the
 * mode flag for the calendar queries and for incoming row updates.
 */
package com.zentevo.hiwill.ui.home.training.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.util.SimpleTextWatcher;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全院实训课列表
 */
public class TrainingListTotalActivity extends HWActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.btn_subject)
    LinearLayout btnSubject;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.btn_skill)
    LinearLayout btnSkill;
    @BindView(R.id.tv_skill)
    TextView tvSkill;
    @BindView(R.id.btn_date)
    LinearLayout btnDate;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
    @BindView(R.id.ll_filtrate)
    LinearLayout llFiltrate;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.btn_calendar)
    ImageButton btnCalendar;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.rv_total)
    RecyclerView rvTotal;
    @BindView(R.id.rv_day)
    RecyclerView rvDay;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.cv)
    CalendarView cv;
    @BindView(R.id.cl)
    CalendarLayout cl;

    /**
     * Fixed to OPEN and passed to both adapters, the model and every detail launch, so all of them
     * treat these rows as open courses.
     */
    private final TrainingActivity.TrainingListEnum ennm = TrainingActivity.TrainingListEnum.OPEN;
    /**
     * Mirrors the collection checkbox and is sent with every list query.
     */
    private boolean isCollection;
    private DatePopupWindow datePopupWindow;
    private SubjectPopupWindow subjectPopupWindow;
    private SkillPopupWindow skillPopupWindow;
    /**
     * Null means no skill filter; the skill popup sets it or clears it.
     */
    private String[] skillIds;
    /**
     * The last page loaded into totalAdapter. It changes only in the list observer's success path,
     * so a request that fails does not advance it.
     */
    private int page;
    /**
     * Written by queryList and read, then cleared, by the list observer when a response arrives.
     */
    private boolean isClear;
    private TrainingListAdapter totalAdapter;
    private TrainingListAdapter dayAdapter;
    /**
     * Created in onCreate before the first queryList call; every query in this screen goes through
     * it.
     */
    private TrainingModel courseModel;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TrainingListTotalActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_training_list_total;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so onMainThreadEvent receives bundles
        // only while the screen exists.
        EventBus.getDefault().register(this);

        // Any toggle refetches from page 1 with the new collection flag.
        cbCollect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isCollection = isChecked;
            queryList(true);
        });

        // 搜索内容
        etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field holds text.
                if (TextUtils.isEmpty(s) || s.length() < 0) {
                    btnClear.setVisibility(View.GONE);
                } else {
                    btnClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // The search filter is taken from the tag, not the live text, so typing alone never
        // changes the query. Only a search action with text commits the keyword; any other editor
        // action clears it. Both paths then refetch from page 1.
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

        srl.setColorSchemeResources(R.color.colorPrimary);
        // Pull to refresh restarts the list at page 1.
        srl.setOnRefreshListener(() -> queryList(true));

        // 全院实训列表
        totalAdapter = new TrainingListAdapter(this, ennm);
        totalAdapter.bindToRecyclerView(rvTotal);
        totalAdapter.setEmptyView(getEmptyView("暂无实训课", R.mipmap.course_bg_empty));
        // Only the total list pages; load more appends the next page through queryList(false).
        totalAdapter.setOnLoadMoreListener(() -> queryList(false), rvTotal);
        // The row position is passed along with the id so a later update bundle can name the same
        // row by its index.
        totalAdapter.setOnItemClickListener((adapter, view, position) ->
                TrainingDetailActivity.startActivity(this, totalAdapter.getItem(position).getId(), ennm, position));

        // 每天实训列表
        dayAdapter = new TrainingListAdapter(this, ennm);
        dayAdapter.bindToRecyclerView(rvDay);
        dayAdapter.setEmptyView(getEmptyView("暂无实训课", R.mipmap.course_bg_empty));
        dayAdapter.setOnItemClickListener((adapter, view, position) ->
                TrainingDetailActivity.startActivity(this, dayAdapter.getItem(position).getId(), ennm, position));

        // 显示日历
        cv.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                queryOpenListByDay(calendar);
            }
        });
        // Month swipes reload the dates to mark, but queryCalendar ignores them while list mode is
        // visible.
        cv.setOnMonthChangeListener(this::queryCalendar);

        courseModel = getDefaultViewModelProviderFactory().create(TrainingModel.class);
        courseModel.setEnnm(ennm);

        courseModel.getListResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemTraining>>>(this, srl, totalAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemTraining>> resp) {
                // A refresh resets page to 1; otherwise the count advances. For example, a load
                // more that arrives after pages 1 and 2 sets page to 3.
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    isClear = false;
                    totalAdapter.setNewData(resp.getData().getRecords());
                } else {
                    totalAdapter.addData(resp.getData().getRecords());
                }

                // Once the loaded page reaches the reported page count, load more is switched off.
                // For example, with 3 pages it stops after page 3. An empty result reporting 0
                // pages also stops after page 1.
                if (resp.getData().getPages() <= page) {
                    totalAdapter.loadMoreEnd(true);
                }
            }
        });

        courseModel.getMonthResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<String>>>(this) {
            @Override
            public void onSuccess(HttpResp<ArrayList<String>> resp) {
                // Each string is split on dashes into year, month and day numbers, and the
                // resulting Calendar is keyed by its own toString. An empty response leaves the
                // previous marks in place.
                if (resp.getData().size() > 0) {
                    Map<String, Calendar> schemeDate = new HashMap<>();
                    for (String s : resp.getData()) {
                        String[] strings = s.split("-");
                        Calendar calendar = new Calendar();
                        calendar.setYear(Integer.parseInt(strings[0]));
                        calendar.setMonth(Integer.parseInt(strings[1]));
                        calendar.setDay(Integer.parseInt(strings[2]));
                        schemeDate.put(calendar.toString(), calendar);
                    }
                    // Marks the returned days in the calendar and redraws it.
                    cv.setSchemeDate(schemeDate);
                    cv.update();
                }
            }
        });

        courseModel.getListByDayResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemTraining>>>(this) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemTraining>> resp) {
                // The day list is not paged; each response replaces it whole.
                dayAdapter.setNewData(resp.getData());
            }
        });

        // Initial load of page 1 with the default filters.
        queryList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 按 index 更新当前显示列表中的条目
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(Bundle bundle) {
        // The bundle must carry an index. The row is updated in whichever list is visible: the
        // total list in list mode, the day list in calendar mode. The whole bundle is handed to
        // the adapter.
        if (bundle.containsKey("index")) {
            int index = bundle.getInt("index");
            if (llFiltrate.getVisibility() == View.VISIBLE) {
                totalAdapter.updateItemByPosition(index, bundle);
            } else if (cl.getVisibility() == View.VISIBLE) {
                dayAdapter.updateItemByPosition(index, bundle);
            }
        }
    }

    @OnClick({R.id.btn_clear, R.id.btn_subject, R.id.btn_skill, R.id.btn_date, R.id.btn_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Clearing both the text and the tag removes the keyword filter before the list is
                // refetched.
                etSearch.setText(null);
                etSearch.setTag(null);
                hideSoftKeyboard(etSearch);
                queryList(true);
                break;
            case R.id.btn_subject:
                showSubjectPopupWindow();
                break;
            case R.id.btn_skill:
                showSkillPopupWindow();
                break;
            case R.id.btn_date:
                showDatePopupWindow();
                break;
            case R.id.btn_calendar:
                // Switches between list mode and calendar mode. llFiltrate's visibility is the
                // mode flag that queryCalendar, queryOpenListByDay and onMainThreadEvent test.
                if (llFiltrate.getVisibility() == View.VISIBLE) {
                    rlSearch.setVisibility(View.GONE);
                    llFiltrate.setVisibility(View.GONE);
                    tvMonth.setVisibility(View.VISIBLE);
                    cl.setVisibility(View.VISIBLE);
                    btnCalendar.setImageResource(R.mipmap.btn_list);

                    // This runs after the views are switched because queryCalendar and
                    // queryOpenListByDay return early while llFiltrate is visible. Reversing the
                    // order would skip both queries.
                    Calendar calendar = cv.getSelectedCalendar();
                    queryCalendar(calendar.getYear(), calendar.getMonth());
                    queryOpenListByDay(calendar);
                } else {
                    rlSearch.setVisibility(View.VISIBLE);
                    llFiltrate.setVisibility(View.VISIBLE);
                    tvMonth.setVisibility(View.GONE);
                    cl.setVisibility(View.GONE);
                    btnCalendar.setImageResource(R.mipmap.btn_calendar);
                }
                break;
        }
    }

    /**
     * Binds the back button to finishing the screen.
     */
    @OnClick(R.id.btn_back)
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 显示学科弹窗
     */
    private void showSubjectPopupWindow() {
        // The popup is built once on first use and reused afterwards; the mask dims the screen
        // behind it until it is dismissed.
        if (subjectPopupWindow == null) {
            subjectPopupWindow = new SubjectPopupWindow(this, (v, bundle) -> {
                String subjectId = bundle.getString("id", null);
                // An empty or missing id means no subject filter: the tag is cleared and the
                // default label and colour are restored.
                if (TextUtils.isEmpty(subjectId)) {
                    tvSubject.setTag(null);
                    tvSubject.setText("学科");
                    tvSubject.setTextColor(getColor(R.color.textColorPrimaryDart));
                } else {
                    tvSubject.setTag(subjectId);
                    tvSubject.setText(bundle.getString("name", null));
                    tvSubject.setTextColor(getColor(R.color.colorPrimary));
                }
                queryList(true);
            });
            subjectPopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }
        subjectPopupWindow.showAsDropDown(btnSubject);
        mask.setVisibility(View.VISIBLE);
    }

    /**
     * 显示项目技能点弹窗
     */
    private void showSkillPopupWindow() {
        if (skillPopupWindow == null) {
            skillPopupWindow = new SkillPopupWindow(this, (v, bundle) -> {
                // A null list from the popup changes nothing and sends no query.
                @SuppressWarnings("unchecked") ArrayList<ItemSkill> skills = (ArrayList<ItemSkill>) bundle.getSerializable("skills");
                if (skills != null) {
                    // A single entry with an empty id clears the skill filter. Otherwise the ids
                    // are collected in order and the names joined with commas. For example, skills
                    // A and B give the label "A,B" and two ids.
                    if (skills.size() == 1 && TextUtils.isEmpty(skills.get(0).getId())) {
                        skillIds = null;
                        tvSkill.setText("实训项目");
                        tvSkill.setTextColor(getColor(R.color.textColorPrimaryDart));
                    } else {
                        int count = skills.size();
                        StringBuilder sb = new StringBuilder();
                        skillIds = new String[count];
                        for (int i = 0; i < count; i++) {
                            ItemSkill skill = skills.get(i);
                            skillIds[i] = skill.getId();
                            sb.append(skill.getName());
                            if (i < count - 1) {
                                sb.append(",");
                            }
                        }
                        tvSkill.setText(sb.toString());
                        tvSkill.setTextColor(getColor(R.color.colorPrimary));
                    }
                    queryList(true);
                }
            });
            // Hides the mask once the popup closes.
            skillPopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }
        skillPopupWindow.showAsDropDown(btnSkill);
        mask.setVisibility(View.VISIBLE);
    }

    /**
     * 显示日期弹窗
     */
    private void showDatePopupWindow() {
        if (datePopupWindow == null) {
            datePopupWindow = new DatePopupWindow(this, (v, bundle) -> {
                // The period type is stored in the tag every time, and queryList parses it from
                // there. A value of 0 restores the default label.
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
            // Hides the mask once the popup closes.
            datePopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }
        datePopupWindow.showAsDropDown(btnDate);
        mask.setVisibility(View.VISIBLE);
    }

    /**
     * 查询实训课程列表
     *
     * @param isClear true：清空数据；false：不清空数据
     */
    private void queryList(boolean isClear) {
        srl.setRefreshing(true);
        // A refresh restarts at page 1, and load-more asks for the next page. For example, after
        // pages 1 and 2 have loaded, load-more requests page 3.
        // The list observer reads this flag to choose between replacing and appending the rows,
        // then resets it.
        this.isClear = isClear;

        // A missing or empty tag becomes null, so the model receives null rather than an empty
        // string.
        String subjectId = tvSubject.getTag() == null || TextUtils.isEmpty(tvSubject.getTag().toString()) ? null : tvSubject.getTag().toString();
        String keyWord = etSearch.getTag() == null || TextUtils.isEmpty(etSearch.getTag().toString()) ? null : etSearch.getTag().toString();
        // The page argument is 1 on refresh and page + 1 for load more.
        courseModel.queryTotalOpenList(isClear ? 1 : page + 1, subjectId, skillIds, keyWord, Integer.parseInt(tvDate.getTag().toString()), isCollection);
    }

    /**
     * 查询日历
     *
     * @param year  年
     * @param month 月
     */
    private void queryCalendar(int year, int month) {
        // Only calendar mode loads the marked dates.
        if (llFiltrate.getVisibility() == View.VISIBLE) {
            return;
        }
        // Uses the default locale for the Chinese year and month label.
        tvMonth.setText(String.format(Locale.getDefault(), "%d年%d月", year, month));
        // The month is zero-padded to two digits, so month 3 is sent as 03.
        courseModel.queryOpenCalendar(String.format("%d-%02d", year, month));
    }

    /**
     * 查询每天开课列表
     *
     * @param calendar 日历单元
     */
    private void queryOpenListByDay(Calendar calendar) {
        // Only calendar mode loads the list for a day.
        if (llFiltrate.getVisibility() == View.VISIBLE) {
            return;
        }
        // Month and day are both zero-padded to two digits, so month 3 day 7 gives 03 and 07 after
        // the four-digit year.
        String date = String.format("%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
        courseModel.queryOpenListByDay(date);
    }
}
