/*
 * Binds an AttendActivity's navigation, date, locating, attend and rule-panel fields to views
 * found under a root view, and sends clicks from eight views to its single onViewClicked handler.
 * Five of those views also become activity fields, while the two location rows and the
 * refresh-location button are wired only as click sources. The constructor also reads a padding
 * size from resources into the activity. unbind must run at most once: it nulls every view field
 * set here, removes all eight listeners and throws if the bindings are already cleared.
 */
package com.zentevo.hiwill.ui.home.attend;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class AttendActivity_ViewBinding implements Unbinder {
	/**
	 * Reset to null by unbind, so its null state marks a binding that has already been cleared.
	 */
	private AttendActivity target;

	/**
	 * Each clickable view is kept here so unbind can detach its listener, including the three
	 * location views that the activity holds no field for.
	 */
	private View viewBtnBack;
	private View viewBtnPrevDay;
	private View viewBtnNextDay;
	private View viewBtnDate;
	private View viewBtnAttend;
	private View viewLlCorrectLocation;
	private View viewLlErrorLocation;
	private View viewBtnRefreshLocation;

	public AttendActivity_ViewBinding(AttendActivity target) {
		// The decor view is the lookup root, so the activity's layout must be inflated before this
		// constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	public AttendActivity_ViewBinding(final AttendActivity target, View source) {
		this.target = target;

		View view;
		// Here back is both a field and a click source and goes through onViewClicked, so that
		// handler decides how leaving the screen works.
		view = Utils
				.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
		target.btnBack = Utils
				.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
		viewBtnBack = view;
		// The debouncing listener drops taps that come before clicking is re-enabled on the main
		// thread, which keeps quick repeated taps on the day or attend buttons from firing twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Back, previous day, date, next day, attend and the three location views all
				// share this handler, so onViewClicked must branch on v.getId().
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_prev_day,
				"field 'btnPrevDay' and method 'onViewClicked'");
		target.btnPrevDay = Utils.castView(view, R.id.btn_prev_day, "field 'btnPrevDay'", Button.class);
		viewBtnPrevDay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Required lookups throw when the id is missing or the view has another type, naming the
		// field in the message.
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
		target.tvToday = Utils
				.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
		view = Utils
				.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onViewClicked'");
		target.btnDate = Utils
				.castView(view, R.id.btn_date, "field 'btnDate'", LinearLayout.class);
		viewBtnDate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_next_day,
				"field 'btnNextDay' and method 'onViewClicked'");
		target.btnNextDay = Utils.castView(view, R.id.btn_next_day, "field 'btnNextDay'", Button.class);
		viewBtnNextDay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The locating image and row are bound for display only, with no click listener.
		target.ivLocating = Utils.findRequiredViewAsType(source, R.id.iv_locating, "field 'ivLocating'", ImageView.class);
		target.llLocating = Utils.findRequiredViewAsType(source, R.id.ll_locating, "field 'llLocating'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_attend, "field 'btnAttend' and method 'onViewClicked'");
		target.btnAttend = Utils.castView(view, R.id.btn_attend, "field 'btnAttend'", Button.class);
		viewBtnAttend = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The rule, empty and button panels are bound for display only and have no listeners.
		target.llNoRule = Utils.findRequiredViewAsType(source, R.id.ll_no_rule, "field 'llNoRule'", LinearLayout.class);
		target.llRule = Utils.findRequiredViewAsType(source, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
		target.svRule = Utils
				.findRequiredViewAsType(source, R.id.sv_rule, "field 'svRule'", ScrollView.class);
		target.flEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'flEmpty'", FrameLayout.class);
		target.rlButton = Utils
				.findRequiredViewAsType(source, R.id.rl_button, "field 'rlButton'", RelativeLayout.class);
		// Bound only as a click source; the activity has no field for the error-location row.
		view = Utils.findRequiredView(source, R.id.ll_error_location, "method 'onViewClicked'");
		viewLlErrorLocation = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Bound only as a click source, like the error-location row, and also sent to
		// onViewClicked.
		view = Utils.findRequiredView(source, R.id.ll_correct_location, "method 'onViewClicked'");
		viewLlCorrectLocation = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The refresh-location button likewise has no activity field and is reachable only through
		// viewBtnRefreshLocation.
		view = Utils.findRequiredView(source, R.id.btn_refresh_location, "method 'onViewClicked'");
		viewBtnRefreshLocation = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});

		// Resources come from the source view's context, so the padding matches that view's
		// display density.
		Context context = source.getContext();
		Resources res = context.getResources();
		// getDimensionPixelSize rounds to whole pixels; for example 16dp at density 1.5 gives 24.
		target.padding = res.getDimensionPixelSize(R.dimen.def_padding);
	}

	@Override
	public void unbind() {
		AttendActivity target = this.target;
		// Because target is nulled right after this check, any later unbind call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// padding is an int and is kept; only view fields are nulled, so the activity must not use
		// them after unbind.
		target.btnBack = null;
		target.btnPrevDay = null;
		target.tvDate = null;
		target.tvToday = null;
		target.btnDate = null;
		target.btnNextDay = null;
		target.ivLocating = null;
		target.llLocating = null;
		target.btnAttend = null;
		target.llNoRule = null;
		target.llRule = null;
		target.svRule = null;
		target.flEmpty = null;
		target.rlButton = null;

		// Removing the eight anonymous listeners drops their captured references to the activity.
		viewBtnBack.setOnClickListener(null);
		viewBtnBack = null;
		viewBtnPrevDay.setOnClickListener(null);
		viewBtnPrevDay = null;
		viewBtnDate.setOnClickListener(null);
		viewBtnDate = null;
		viewBtnNextDay.setOnClickListener(null);
		viewBtnNextDay = null;
		viewBtnAttend.setOnClickListener(null);
		viewBtnAttend = null;
		viewLlErrorLocation.setOnClickListener(null);
		viewLlErrorLocation = null;
		viewLlCorrectLocation.setOnClickListener(null);
		viewLlCorrectLocation = null;
		viewBtnRefreshLocation.setOnClickListener(null);
		viewBtnRefreshLocation = null;
	}
}
