/*
 * Binds an ActiveListActivity's view fields to views found under a root view and sends clicks from
 * the clear, category, status and date buttons to its onViewClick, and from the back button to
 * finish. The constructor looks up each view by id, casts it, stores it on the activity and
 * attaches a debounced click listener where needed, keeping each clickable view in a private
 * field. A later unbind undoes this: it nulls the activity's view fields and removes every
 * listener, and it may run only once per binding.
 */
package com.zentevo.hiwill.ui.home.active;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class ActiveListActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and reset to null by unbind, so a null value marks the bindings as
	 * already cleared.
	 */
	private ActiveListActivity target;

	/**
	 * Clickable views are held here so unbind can detach their listeners; for the back button this
	 * is the only reference, since the activity has no field for it.
	 */
	private View viewBtnClear;
	private View viewBtnCategory;
	private View viewBtnStatus;
	private View viewBtnDate;
	private View viewBtnBack;

	public ActiveListActivity_ViewBinding(ActiveListActivity target) {
		// Searches the window's decor view, so the activity's content view must already be set or
		// every required lookup fails.
		this(target, target.getWindow().getDecorView());
	}

	public ActiveListActivity_ViewBinding(final ActiveListActivity target, View source) {
		this.target = target;

		View view;
		// The required lookup throws if the id is absent or the view is not an EditText; the
		// quoted description goes into that error message.
		target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
		// One lookup serves both the field and the click listener, which is why the description
		// names both.
		view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onViewClick'");
		target.btnClear = Utils
				.castView(view, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
		viewBtnClear = view;
		// The debouncing listener drops further clicks that arrive before the main thread
		// re-enables clicking, so rapid double taps reach the activity once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// Clear, category, status and date all share this handler, so onViewClick must
				// tell them apart by v.getId().
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_category,
				"field 'btnCategory' and method 'onViewClick'");
		target.btnCategory = Utils
				.castView(view, R.id.btn_category, "field 'btnCategory'", LinearLayout.class);
		viewBtnCategory = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_status,
				"field 'btnStatus' and method 'onViewClick'");
		target.btnStatus = Utils
				.castView(view, R.id.btn_status, "field 'btnStatus'", LinearLayout.class);
		viewBtnStatus = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
		view = Utils
				.findRequiredView(source, R.id.btn_date, "field 'btnDate' and method 'onViewClick'");
		target.btnDate = Utils
				.castView(view, R.id.btn_date, "field 'btnDate'", LinearLayout.class);
		viewBtnDate = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
		target.rv = Utils
				.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
		target.srl = Utils
				.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
		// Bound as a plain View with no cast, so any view type under that id is accepted.
		target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
		// Only a listener is bound here, and it calls finish directly rather than onViewClick.
		view = Utils.findRequiredView(source, R.id.btn_back, "method 'finish'");
		viewBtnBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.finish();
			}
		});
		}

	@Override
	public void unbind() {
		ActiveListActivity target = this.target;
		// A second unbind reaches this check with target already null and fails fast instead of
		// touching views again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this point the activity's bound view fields are null, so its code must not use
		// them once unbind has run.
		target.etSearch = null;
		target.btnClear = null;
		target.btnCategory = null;
		target.tvCategory = null;
		target.btnStatus = null;
		target.tvStatus = null;
		target.btnDate = null;
		target.tvDate = null;
		target.rv = null;
		target.srl = null;
		target.mask = null;

		// Removing the anonymous listeners breaks their captured reference back to the activity,
		// so the views no longer keep it reachable.
		viewBtnClear.setOnClickListener(null);
		viewBtnClear = null;
		viewBtnCategory.setOnClickListener(null);
		viewBtnCategory = null;
		viewBtnStatus.setOnClickListener(null);
		viewBtnStatus = null;
		viewBtnDate.setOnClickListener(null);
		viewBtnDate = null;
		viewBtnBack.setOnClickListener(null);
		viewBtnBack = null;
	}
}
