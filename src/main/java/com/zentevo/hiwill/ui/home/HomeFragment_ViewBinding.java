/*
 * Butter Knife binding for HomeFragment. It fills the fragment's text, layout, scroll, refresh and
 * list fields from the inflated view, and sends clicks on the message and scan buttons to one
 * handler. It also reads def_margin in pixels. unbind clears every view field, detaches both
 * listeners, and can run only once.
 */
package com.zentevo.hiwill.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View btnMessageView;

  private View btnScanView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // The findRequired lookups fail with an exception naming the field if the layout lacks the id,
    // so the layout and these ids must stay in step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInstitutionName = Utils.findRequiredViewAsType(source, R.id.tv_institution_name, "field 'tvInstitutionName'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.llButtonLine0 = Utils.findRequiredViewAsType(source, R.id.ll_button_line_0, "field 'llButtonLine0'", LinearLayout.class);
    target.llButtonLine1 = Utils.findRequiredViewAsType(source, R.id.ll_button_line_1, "field 'llButtonLine1'", LinearLayout.class);
    target.llButtonLine2 = Utils.findRequiredViewAsType(source, R.id.ll_button_line_2, "field 'llButtonLine2'", LinearLayout.class);
    target.hsvButtonLine2 = Utils.findRequiredViewAsType(source, R.id.hsv_button_line_2, "field 'hsvButtonLine2'", HorizontalScrollView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'rvRank'", RecyclerView.class);
    target.btnReturnTop = Utils.findRequiredViewAsType(source, R.id.btn_return_top, "field 'btnReturnTop'", FrameLayout.class);
    View view;
    // Both buttons call the same onViewClick with the clicked view, so the fragment has to tell
    // them apart by that view, for example by its id.
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onViewClick'");
    btnMessageView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The button views have no fields in the fragment, so the binding keeps its own references to
    // detach their listeners later.
    view = Utils.findRequiredView(source, R.id.btn_scan, "method 'onViewClick'");
    btnScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // getDimensionPixelSize converts the dimension to whole pixels for the current screen density.
    target.defMargin = source.getContext().getResources().getDimensionPixelSize(R.dimen.def_margin);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are set to null so the fragment holds no references to the view hierarchy
    // after it is torn down.
    target.tvName = null;
    target.tvInstitutionName = null;
    target.tvMessageCount = null;
    target.llButtonLine0 = null;
    target.llButtonLine1 = null;
    target.llButtonLine2 = null;
    target.hsvButtonLine2 = null;
    target.srl = null;
    target.rvRank = null;
    target.btnReturnTop = null;

    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
    btnScanView.setOnClickListener(null);
    btnScanView = null;
  }
}
