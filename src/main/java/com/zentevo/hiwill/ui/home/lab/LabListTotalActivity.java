/*
 * Shows training items in two modes that the calendar button switches between. One mode is a
 * filtered, paged list like LabListMineActivity's, with an added favorites-only checkbox. The
 * other is a calendar that marks the days returned for the shown month and lists the items of the
 * selected day. Filter changes go through queryTotalList, whose results the list observer replaces
 * or appends according to the shared isClear flag and page counter. In calendar mode,
 * queryCalendar runs on a month change and queryLabByDay on a day selection, and their observers
 * set the calendar marks and replace the day list.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.zentevo.hiwill.model.child.LabModel;
import com.zentevo.hiwill.ui.home.lab.detail.LabDetailActivity;
import com.zentevo.hiwill.widget.date.DatePopupWindow;
import com.zentevo.hiwill.widget.skill.SkillPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabListTotalActivity extends HWActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_clear)
    ImageButton btnClear;
    @BindView(R.id.rv_total)
    RecyclerView rvTotal;
    @BindView(R.id.rv_day)
    RecyclerView rvDay;

    @BindView(R.id.cb_collect)
    CheckBox cbCollect;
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
    @BindView(R.id.btn_calendar)
    ImageButton btnCalendar;

    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.cl)
    CalendarLayout cl;
    @BindView(R.id.cv)
    CalendarView cv;

    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.fl_filtrate)
    FrameLayout flFiltrate;
    @BindView(R.id.fl)
    FrameLayout fl;

    private LabModel labModel;
    private LabListAdapter totalAdapter;
    /**
     * Holds the items of the day selected in the calendar; it has no load-more, and each response
     * replaces its data.
     */
    private LabListAdapter dayAdapter;
    private SkillPopupWindow skillPopupWindow;
    private DatePopupWindow datePopupWindow;
    /**
     * isCollected mirrors the favorites checkbox and is sent with every total-list query. isClear
     * tells the list observer whether the pending response replaces the list or appends to it.
     */
    private boolean isClear, isCollected;
    /**
     * One-based number of the last page loaded into totalAdapter; it is advanced only in the list
     * observer.
     */
    private int page;
    private String[] skillIDs;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LabListTotalActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_lab_total;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy; while registered, onMainThreadEvent routes row
        // updates to whichever list is on screen.
        EventBus.getDefault().register(this);

        // 只看收藏
        cbCollect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Toggling the checkbox reloads from page one with the new flag.
            isCollected = isChecked;
            queryTotalList(true);
        });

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

        // Only an IME search action with non-empty text commits that text as the tag that
        // queryTotalList reads; any other action clears it, and both reload from page one.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(v.getText())) {
                etSearch.setTag(v.getText().toString());
            } else {
                etSearch.setTag(null);
            }

            hideSoftKeyboard(v);
            queryTotalList(true);
            return true;
        });

        // 刷新
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryTotalList(true));

        // 实训列表
        rvTotal.setLayoutManager(new LinearLayoutManager(this));
        totalAdapter = new LabListAdapter(this);
        totalAdapter.bindToRecyclerView(rvTotal);
        totalAdapter.setEmptyView(getEmptyView("暂无实训", R.mipmap.experiment_bg_empty));
        // Scrolling to the end requests page + 1, which the list observer appends to totalAdapter.
        totalAdapter.setOnLoadMoreListener(() -> queryTotalList(false), rvTotal);
        totalAdapter.setOnItemClickListener((adapter, view, position) -> {
            LabDetailActivity.startActivity(activity, totalAdapter.getItem(position).getId(), position);
        });

        // 所选日期的实训列表
        rvDay.setLayoutManager(new LinearLayoutManager(this));
        dayAdapter = new LabListAdapter(this);
        dayAdapter.bindToRecyclerView(rvDay);
        dayAdapter.setEmptyView(getEmptyView("暂无实训", R.mipmap.experiment_bg_empty));
        dayAdapter.setOnItemClickListener((adapter, view, position) ->
                LabDetailActivity.startActivity(activity, dayAdapter.getItem(position).getId(), position));

        // -------- CalendarView --------
        cv.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                queryLabByDay(calendar);
            }
        });

        // When the calendar moves to another month, the month title is updated and the marked
        // dates for that year and month are requested.
        cv.setOnMonthChangeListener(this::queryCalendar);

        // -------- ViewModel --------
        labModel = getDefaultViewModelProviderFactory().create(LabModel.class);
        labModel.getListResp().observe(this, new HWHttpObserver<HttpResp<PageResp<ItemTraining>>>(this, srl, totalAdapter) {

            @Override
            public void onSuccess(HttpResp<PageResp<ItemTraining>> resp) {
                // Same paging rule as the list in LabListMineActivity: page becomes 1 after a
                // refresh, or the old value plus one after a load-more, and only on success.
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    isClear = false;
                    totalAdapter.setNewData(resp.getData().getRecords());
                } else {
                    totalAdapter.addData(resp.getData().getRecords());
                }

                // With getPages() returning 4 and page now 4, load-more is ended for this list.
                if (resp.getData().getPages() <= page) {
                    totalAdapter.loadMoreEnd(true);
                }
            }

        });

        // Each returned string is split on dashes into year, month and day. These fill a Calendar,
        // and the map is keyed by that Calendar's own toString so the calendar view can find the
        // day to mark.
        labModel.getMonthResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<String>>>(this) {


            @Override
            public void onSuccess(HttpResp<ArrayList<String>> resp) {
                Map<String, Calendar> schemesMap = new HashMap<>();
                for (String calendarStr : resp.getData()) {
                    String[] split = calendarStr.split("-");
                    Calendar calendar = new Calendar();
                    calendar.setYear(Integer.parseInt(split[0]));
                    calendar.setMonth(Integer.parseInt(split[1]));
                    calendar.setDay(Integer.parseInt(split[2]));
                    schemesMap.put(calendar.toString(), calendar);
                }

                // The whole new map is handed to the calendar view and update() redraws it with
                // the marks.
                cv.setSchemeDate(schemesMap);
                cv.update();
            }
        });

        labModel.getListByDayResp().observe(this, new HWHttpObserver<HttpResp<ArrayList<ItemTraining>>>(this) {

            @Override
            public void onSuccess(HttpResp<ArrayList<ItemTraining>> resp) {
                // The day list is replaced on every day query, never appended.
                dayAdapter.setNewData(resp.getData());
            }
        });

        queryTotalList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(Bundle bundle) {
        if (bundle.containsKey("index")) {
            int index = bundle.getInt("index");

            // The update goes to the list whose mode is visible: totalAdapter while the filter bar
            // shows, dayAdapter while the calendar layout shows, and neither otherwise.
            if (flFiltrate.getVisibility() == View.VISIBLE) {
                totalAdapter.updateItemByPosition(index, bundle);
            } else if (cl.getVisibility() == View.VISIBLE) {
                dayAdapter.updateItemByPosition(index, bundle);
            }
        }
    }

    @OnClick({R.id.btn_back, R.id.btn_clear, R.id.btn_skill, R.id.btn_date, R.id.btn_calendar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear:
                etSearch.setText(null);
                etSearch.setTag(null);

                hideSoftKeyboard(etSearch);
                queryTotalList(true);
                break;
            case R.id.btn_skill:
                showSkillPopupWindow();
                break;
            case R.id.btn_date:
                showDatePopupWindow();
                break;
            case R.id.btn_calendar:
                // Entering calendar mode hides the search bar, the filter bar and the paged list,
                // shows the month title and the calendar, and swaps the button icon. It then loads
                // the marks for the selected day's month and the items for that day.
                if (flFiltrate.getVisibility() == View.VISIBLE) {
                    flFiltrate.setVisibility(View.GONE);
                    rlSearch.setVisibility(View.GONE);
                    tvMonth.setVisibility(View.VISIBLE);
                    btnCalendar.setImageResource(R.mipmap.btn_list);

                    cl.setVisibility(View.VISIBLE);
                    fl.setVisibility(View.GONE);

                    Calendar calendar = cv.getSelectedCalendar();
                    queryCalendar(calendar.getYear(), calendar.getMonth());
                    queryLabByDay(calendar);
                } else {
                    // Returning to list mode only restores the views; totalAdapter keeps its data
                    // and nothing is reloaded.
                    flFiltrate.setVisibility(View.VISIBLE);
                    rlSearch.setVisibility(View.VISIBLE);
                    tvMonth.setVisibility(View.GONE);
                    btnCalendar.setImageResource(R.mipmap.btn_calendar);

                    cl.setVisibility(View.GONE);
                    fl.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void showSkillPopupWindow() {
        if (skillPopupWindow == null) {
            skillPopupWindow = new SkillPopupWindow(this, (view, bundle) -> {
                List<ItemSkill> skills = (ArrayList<ItemSkill>) bundle.getSerializable("skills");

                if (skills != null) {
                    // A single entry with an empty id means no skill filter, so skillIDs becomes
                    // null and the label returns to its default text and color.
                    if (skills.size() == 1 && TextUtils.isEmpty(skills.get(0).getId())) {
                        skillIDs = null;
                        tvSkill.setText("实训项目");
                        tvSkill.setTextColor(Color.parseColor("#282828"));
                    } else {
                        // Ids fill skillIDs in list order and the names are joined with commas for
                        // the label; names A, B and C give "A,B,C".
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
                    // A reload happens only when the popup returned a non-null skills list.
                    queryTotalList(true);
                }
            });

            // Hides the mask that is shown when the popup opens.
            skillPopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }

        skillPopupWindow.showAsDropDown(btnSkill);
        mask.setVisibility(View.VISIBLE);
    }

    private void showDatePopupWindow() {
        if (datePopupWindow == null) {
            datePopupWindow = new DatePopupWindow(this, (view, bundle) -> {
                int periodType = bundle.getInt("periodType");

                // Period type 0 clears the date filter; any other value is kept as an Integer tag
                // on ivDate and parsed back into a number by queryTotalList.
                if (periodType == 0) {
                    ivDate.setTag(null);
                    tvDate.setText("日期");
                    tvDate.setTextColor(Color.parseColor("#282828"));
                } else {
                    ivDate.setTag(periodType);
                    tvDate.setText(bundle.getString("periodName"));
                    tvDate.setTextColor(getColor(R.color.colorPrimary));
                }

                queryTotalList(true);
            });

            datePopupWindow.setOnDismissListener(() -> mask.setVisibility(View.GONE));
        }

        datePopupWindow.showAsDropDown(btnDate);
        mask.setVisibility(View.VISIBLE);
    }

    /**
     * Same flow as queryList in LabListMineActivity, plus the favorites flag; true restarts at
     * page one and false asks for page + 1.
     */
    private void queryTotalList(boolean isClear) {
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

        labModel.queryTotalList(isClear ? 1 : page + 1, skillIDs, searchString, stage != null ? Integer.parseInt(stage) : null, isCollected);
    }

    private void queryCalendar(int year, int month) {
        // The title uses unpadded numbers, so month 3 reads 3月, while the query key pads the month
        // to two digits, so year Y and month 3 give Y-03.
        tvMonth.setText(String.format(Locale.getDefault(), "%d年%d月", year, month));
        labModel.queryCalendar(String.format("%d-%02d", year, month));
    }

    private void queryLabByDay(Calendar calendar) {
        // The day key pads month and day to two digits, so month 3 and day 7 of year Y give
        // Y-03-07.
        labModel.queryLabByDay(String.format("%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay()));
    }
}
