/*
 * Drives the header of a home screen: a day/week/month statistics chart switcher, a summary block
 * and a collapsible top-three ranking panel. The radio group picks which of the three charts is
 * visible and then forwards the change to an optional outside listener. setLearning2View fills the
 * chart for a period, and both the data load and each chart's callback refresh the detail line
 * through setStatistics2View. The look-rank button toggles the ranking panel, keeping its state in
 * the button label, and reports each toggle through the button-click listener so the caller can
 * load or clear data and then call setRanking2View.
 */
package com.zentevo.hiwill.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.LearningSummary;
import com.zentevo.hiwill.bean.item.ItemLearning;
import com.zentevo.hiwill.bean.item.ItemRanking;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.view.question.parent.BaseQuestionView;
import com.zentevo.hiwill.view.statistics.StatisticsDayView;
import com.zentevo.hiwill.view.statistics.StatisticsMonthView;
import com.zentevo.hiwill.view.statistics.StatisticsWeekView;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadView extends BaseQuestionView {
  @BindView(R.id.tv_statistics_time)
  TextView tvStatisticsTime;
  @BindView(R.id.tv_statistics_date)
  TextView tvStatisticsDate;
  @BindView(R.id.iv_statistics_rate)
  ImageView ivStatisticsRate;
  @BindView(R.id.tv_statistics_rate_hint)
  TextView tvStatisticsRateHint;
  @BindView(R.id.tv_statistics_rate)
  TextView tvStatisticsRate;
  @BindView(R.id.sdv)
  StatisticsDayView sdv;
  @BindView(R.id.swv)
  StatisticsWeekView swv;
  @BindView(R.id.smv)
  StatisticsMonthView smv;
  @BindView(R.id.tv_sum_hours)
  TextView tvSumHours;
  @BindView(R.id.tv_sum_days)
  TextView tvSumDays;
  @BindView(R.id.iv_trophy)
  ImageView ivTrophy;
  @BindView(R.id.tv_rank)
  TextView tvRank;
  @BindView(R.id.btn_look_rank)
  Button btnLookRank;
  @BindView(R.id.rl_ranking)
  RelativeLayout rlRanking;
  @BindView(R.id.civ_rank_0)
  CircleImageView civRank0;
  @BindView(R.id.tv_rank_name_0)
  TextView tvRankName0;
  @BindView(R.id.tv_rank_duration_0)
  TextView tvRankDuration0;
  @BindView(R.id.civ_rank_1)
  CircleImageView civRank1;
  @BindView(R.id.tv_rank_name_1)
  TextView tvRankName1;
  @BindView(R.id.tv_rank_duration_1)
  TextView tvRankDuration1;
  @BindView(R.id.civ_rank_2)
  CircleImageView civRank2;
  @BindView(R.id.tv_rank_name_2)
  TextView tvRankName2;
  @BindView(R.id.tv_rank_duration_2)
  TextView tvRankDuration2;

  /**
   * Optional; called after the panel has toggled, with a Bundle whose "action" entry tells whether
   * the list was opened or closed.
   */
  private OnButtonClickListener onButtonClickListener;
  /**
   * Optional outside listener, called only after this view has switched chart visibility, so it
   * sees the new state.
   */
  private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

  @BindView(R.id.rg)
  RadioGroup rg;

  public HomeHeadView(Context context) {
    super(context);

    // initView dereferences rg, so the bound fields must already be set when it runs here.
    initView();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_home_head;
  }

  private void initView() {
    // Each known id makes exactly one chart VISIBLE. INVISIBLE rather than GONE keeps the hidden
    // charts' space in the layout. An unknown id leaves visibility unchanged but is still
    // forwarded.
    rg.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
      if (checkedId == R.id.rb_day) {
        sdv.setVisibility(VISIBLE);
        swv.setVisibility(INVISIBLE);
        smv.setVisibility(INVISIBLE);
      } else if (checkedId == R.id.rb_week) {
        sdv.setVisibility(INVISIBLE);
        swv.setVisibility(VISIBLE);
        smv.setVisibility(INVISIBLE);
      } else if (checkedId == R.id.rb_month) {
        sdv.setVisibility(INVISIBLE);
        swv.setVisibility(INVISIBLE);
        smv.setVisibility(VISIBLE);
      }

      if (onCheckedChangeListener != null) {
        onCheckedChangeListener.onCheckedChanged(group, checkedId);
      }
    });
  }

  /**
   * Reads the panel's visibility, which onViewClick and resetRanking keep in step with the button
   * label.
   */
  public boolean isRankingListShowing() {
    return rlRanking.getVisibility() == VISIBLE;
  }

  public int getCheckedRadioButtonId() {
    return rg.getCheckedRadioButtonId();
  }

  public void setOnButtonClickListener(OnButtonClickListener l) {
    onButtonClickListener = l;
  }

  public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener l) {
    onCheckedChangeListener = l;
  }

  public void showLookRankButton(boolean show) {
    btnLookRank.setVisibility(show ? VISIBLE : GONE);
  }

  /**
   * A null summary leaves every field as it was. The trophy shows for a ranking of 3 or lower,
   * e.g. 2 shows it and 4 hides it.
   */
  public void setSummary2View(LearningSummary summary) {
    if (summary != null) {
      sdv.setAverage(summary.getAvgSevenDaysDuration());
      tvSumDays.setText(String.valueOf(summary.getDaysNum()));
      tvSumHours.setText(String.valueOf(summary.getDuration()));
      tvRank.setText(String.valueOf(summary.getRanking()));
      ivTrophy.setVisibility(summary.getRanking() > 3 ? GONE : VISIBLE);
    }
  }

  /**
   * The list must be non-empty: its last item seeds the detail line before any chart is filled,
   * and an empty list makes get(size - 1) throw. The action string picks the chart, and any other
   * string maps to -1 and fills none. The radio button is not changed here, so the filled chart
   * can differ from the visible one.
   */
  public void setLearning2View(String action, ArrayList<ItemLearning> list) {
    int checkedId;
    int size = list.size();
    setStatistics2View(list.get(size - 1));

    switch (action) {
      case "learning_day":
        checkedId = R.id.rb_day;
        break;
      case "learning_week":
        checkedId = R.id.rb_week;
        break;
      case "learning_month":
        checkedId = R.id.rb_month;
        break;
      default:
        checkedId = -1;
        break;
    }

    switch (checkedId) {
      case R.id.rb_day:
        // Each chart calls back with a Bundle whose "item" entry is cast to ItemLearning and
        // replaces the detail line.
        sdv.setData(list, (view, bundle) -> setStatistics2View((ItemLearning) bundle.getSerializable("item")));
        break;
      case R.id.rb_week:
        swv.setData(list, (view, bundle) -> setStatistics2View((ItemLearning) bundle.getSerializable("item")));
        break;
      case R.id.rb_month:
        smv.setData(list, (view, bundle) -> setStatistics2View((ItemLearning) bundle.getSerializable("item")));
        break;
    }
  }

  /**
   * Returns null for an empty list. For action 1 up to three items fill the top slots, and the
   * rest come back as a subList view of the same list. For example, five items fill slots 0–2 and
   * return items 3 and 4, while three or fewer return null. Slots beyond the list size keep their
   * old content. Any other action fills no slots and returns the whole list.
   */
  public List<ItemRanking> setRanking2View(int action, ArrayList<ItemRanking> list) {
    if (list.isEmpty()) {
      return null;
    }

    if (action == 1) {
      setTopRanking2View(list.get(0), civRank0, tvRankName0, tvRankDuration0);
      if (list.size() > 1) {
        setTopRanking2View(list.get(1), civRank1, tvRankName1, tvRankDuration1);
      }
      if (list.size() > 2) {
        setTopRanking2View(list.get(2), civRank2, tvRankName2, tvRankDuration2);
      }
      if (list.size() > 3) {
        return list.subList(3, list.size());
      }

      return null;
    } else {
      return list;
    }
  }

  /**
   * A null item restores the placeholder avatar and blanks both texts, which is how resetRanking
   * clears a slot. Otherwise Glide loads the avatar asynchronously.
   */
  private void setTopRanking2View(ItemRanking item, CircleImageView civRank, TextView tvName, TextView tvDuration) {
    if (item != null) {
      GlideApp.with(getContext())
        .load(item.getAvatar())
        .into(civRank);
      tvName.setText(item.getName());
      tvDuration.setText(String.valueOf(item.getDuration()));
    } else {
      civRank.setImageResource(R.mipmap.home_nav_head);
      tvName.setText(null);
      tvDuration.setText(null);
    }
  }

  /**
   * Null items are ignored. The comparison hint follows the radio button checked now, not the
   * chart that supplied the item. With none of the three checked, the hint is shown with its
   * previous text. A zero rate hides the hint, the arrow and the percentage.
   */
  private void setStatistics2View(ItemLearning item) {
    if (item == null) {
      return;
    }

    tvStatisticsTime.setText(String.valueOf(item.getDuration()));
    tvStatisticsDate.setText(item.getTime());
    if (item.getIncreaseRate() != 0) {
      tvStatisticsRateHint.setVisibility(VISIBLE);
      if (rg.getCheckedRadioButtonId() == R.id.rb_day) {
        tvStatisticsRateHint.setText("相比前一天");
      } else if (rg.getCheckedRadioButtonId() == R.id.rb_week) {
        tvStatisticsRateHint.setText("相比前一周");
      } else if (rg.getCheckedRadioButtonId() == R.id.rb_month) {
        tvStatisticsRateHint.setText("相比前一月");
      }

      ivStatisticsRate.setVisibility(VISIBLE);
      // Zero was handled above, so a negative rate gets the down arrow and a positive one the up
      // arrow, each with its own text color below.
      ivStatisticsRate.setImageResource(item.getIncreaseRate() < 0
          ? R.mipmap.icon_home_statistics_down
          : R.mipmap.icon_home_statistics_up);
      tvStatisticsRate.setVisibility(VISIBLE);
      // For example, a rate of -12 prints as "-12%"; %% yields a literal percent sign.
      tvStatisticsRate.setText(String.format("%d%%", item.getIncreaseRate()));
      tvStatisticsRate.setTextColor(Color.parseColor(item.getIncreaseRate() < 0 ? "#00D429" : "#FF3800"));
    } else {
      tvStatisticsRateHint.setVisibility(GONE);
      ivStatisticsRate.setVisibility(GONE);
      tvStatisticsRate.setVisibility(GONE);
    }
  }

  @OnClick(R.id.btn_look_rank)
  public void onViewClick(View view) {
    // The button label is the toggle state. The opening label shows the panel and switches to the
    // closing label, and any other label collapses it.
    if (btnLookRank.getText().equals("查看排名")) {
      rlRanking.setVisibility(VISIBLE);
      btnLookRank.setText("收起排名");

      if (onButtonClickListener != null) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "query_rank_list");
        onButtonClickListener.onButtonClick(view, bundle);
      }
    } else {
      resetRanking();

      if (onButtonClickListener != null) {
        Bundle bundle = new Bundle();
        bundle.putString("action", "clear_rank_lis");
        onButtonClickListener.onButtonClick(view, bundle);
      }
    }
  }

  /**
   * Public so callers can collapse the panel themselves. It clears all three slots and restores
   * the opening label, so the next click opens the panel again.
   */
  public void resetRanking() {
    setTopRanking2View(null, civRank0, tvRankName0, tvRankDuration0);
    setTopRanking2View(null, civRank1, tvRankName1, tvRankDuration1);
    setTopRanking2View(null, civRank2, tvRankName2, tvRankDuration2);
    rlRanking.setVisibility(GONE);
    btnLookRank.setText("查看排名");
  }
}
