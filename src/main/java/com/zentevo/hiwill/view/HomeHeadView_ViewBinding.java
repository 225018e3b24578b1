/*
 * Wires HomeHeadView's annotated fields to the views inside a source view and tears them down
 * again. The constructor looks up each id, checks its type and stores the view on the target. It
 * also attaches a debounced click listener to the look-rank button that forwards to onViewClick.
 * unbind nulls every field and detaches that listener, and it may run only once.
 */
package com.zentevo.hiwill.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.base.view.CircleImageView;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.view.statistics.StatisticsDayView;
import com.zentevo.hiwill.view.statistics.StatisticsMonthView;
import com.zentevo.hiwill.view.statistics.StatisticsWeekView;

public class HomeHeadView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private HomeHeadView target;

  /**
   * Kept separately so unbind can still remove the click listener after the target's button field
   * is nulled.
   */
  private View btnLookRankView;

  /**
   * Uses the target itself as the root in which the ids are searched.
   */
  public HomeHeadView_ViewBinding(HomeHeadView target) {
    this(target, target);
  }

  public HomeHeadView_ViewBinding(HomeHeadView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvStatisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_statistics_time,
      "field 'tvStatisticsTime'", TextView.class);
    target.tvStatisticsDate = Utils.findRequiredViewAsType(source, R.id.tv_statistics_date,
      "field 'tvStatisticsDate'", TextView.class);
    target.ivStatisticsRate = Utils.findRequiredViewAsType(source, R.id.iv_statistics_rate,
      "field 'ivStatisticsRate'", ImageView.class);
    target.tvStatisticsRateHint = Utils.findRequiredViewAsType(source, R.id.tv_statistics_rate_hint,
      "field 'tvStatisticsRateHint'", TextView.class);
    target.tvStatisticsRate = Utils.findRequiredViewAsType(source, R.id.tv_statistics_rate,
      "field 'tvStatisticsRate'", TextView.class);
    target.sdv = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'sdv'", StatisticsDayView.class);
    target.swv = Utils.findRequiredViewAsType(source, R.id.swv, "field 'swv'", StatisticsWeekView.class);
    target.smv = Utils.findRequiredViewAsType(source, R.id.smv, "field 'smv'", StatisticsMonthView.class);
    target.ivTrophy = Utils.findRequiredViewAsType(source, R.id.iv_trophy, "field 'ivTrophy'", ImageView.class);
    target.tvSumHours = Utils.findRequiredViewAsType(source, R.id.tv_sum_hours, "field 'tvSumHours'", TextView.class);
    target.tvSumDays = Utils.findRequiredViewAsType(source, R.id.tv_sum_days, "field 'tvSumDays'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    View view;
    // Looked up untyped first so the same View can both be cast into the field and carry the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_look_rank, "field 'btnLookRank' and method 'onViewClick'");
    target.btnLookRank = Utils.castView(view, R.id.btn_look_rank, "field 'btnLookRank'", Button.class);
    btnLookRankView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap cannot
    // toggle the ranking panel twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rlRanking = Utils.findRequiredViewAsType(source, R.id.rl_ranking, "field 'rlRanking'",
      RelativeLayout.class);
    target.civRank0 = Utils.findRequiredViewAsType(source, R.id.civ_rank_0, "field 'civRank0'", CircleImageView.class);
    target.tvRankName0 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_0, "field 'tvRankName0'",
      TextView.class);
    target.tvRankDuration0 = Utils.findRequiredViewAsType(source, R.id.tv_rank_duration_0, "field 'tvRankDuration0'",
      TextView.class);
    target.civRank1 = Utils.findRequiredViewAsType(source, R.id.civ_rank_1, "field 'civRank1'", CircleImageView.class);
    target.tvRankName1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_1, "field 'tvRankName1'",
      TextView.class);
    target.tvRankDuration1 = Utils.findRequiredViewAsType(source, R.id.tv_rank_duration_1, "field 'tvRankDuration1'",
      TextView.class);
    target.civRank2 = Utils.findRequiredViewAsType(source, R.id.civ_rank_2, "field 'civRank2'", CircleImageView.class);
    target.tvRankName2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_name_2, "field 'tvRankName2'",
      TextView.class);
    target.tvRankDuration2 = Utils.findRequiredViewAsType(source, R.id.tv_rank_duration_2, "field 'tvRankDuration2'",
      TextView.class);
  }

  @Override
  public void unbind() {
    HomeHeadView target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg = null;
    target.tvStatisticsTime = null;
    target.tvStatisticsDate = null;
    target.ivStatisticsRate = null;
    target.tvStatisticsRateHint = null;
    target.tvStatisticsRate = null;
    target.sdv = null;
    target.swv = null;
    target.smv = null;
    target.ivTrophy = null;
    target.tvSumHours = null;
    target.tvSumDays = null;
    target.tvRank = null;
    target.btnLookRank = null;
    target.rlRanking = null;
    target.civRank0 = null;
    target.tvRankName0 = null;
    target.tvRankDuration0 = null;
    target.civRank1 = null;
    target.tvRankName1 = null;
    target.tvRankDuration1 = null;
    target.civRank2 = null;
    target.tvRankName2 = null;
    target.tvRankDuration2 = null;

    // Removing the listener stops later clicks from calling onViewClick on a target whose fields
    // are now null.
    btnLookRankView.setOnClickListener(null);
    btnLookRankView = null;
  }
}
