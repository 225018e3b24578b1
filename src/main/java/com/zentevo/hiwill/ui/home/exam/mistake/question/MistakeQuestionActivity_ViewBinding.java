/*
 * Binds a MistakeQuestionActivity to its layout with ButterKnife. It binds the same views as the
 * grade question screen, minus the hint and title text: a view switcher with two frame children, a
 * progress bar with its labels, a control area and four buttons. Every click goes to the
 * activity's one onViewClicked method, so it must branch on the view id. Clickable views are also
 * kept here so unbind can detach their listeners; unbind works once and throws afterwards.
 */
package com.zentevo.hiwill.ui.home.exam.mistake.question;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class MistakeQuestionActivity_ViewBinding implements Unbinder {
  private MistakeQuestionActivity target;

  private View btnCollectView;

  private View btnPrevView;

  private View btnNextView;

  private View btnBackView;

  public MistakeQuestionActivity_ViewBinding(MistakeQuestionActivity target) {
    // Searches from the window's decor view, so binding only succeeds after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MistakeQuestionActivity_ViewBinding(final MistakeQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if btn_collect is missing or is not an
    // ImageButton.
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageButton.class);
    btnCollectView = view;
    // The debounced listener drops repeat taps until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.vsChild0 = Utils.findRequiredViewAsType(source, R.id.vs_child_0, "field 'vsChild0'", FrameLayout.class);
    target.vsChild1 = Utils.findRequiredViewAsType(source, R.id.vs_child_1, "field 'vsChild1'", FrameLayout.class);
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'vs'", ViewSwitcher.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'btnPrev' and method 'onViewClicked'");
    target.btnPrev = Utils.castView(view, R.id.btn_prev, "field 'btnPrev'", Button.class);
    btnPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flControl = Utils.findRequiredViewAsType(source, R.id.fl_control, "field 'flControl'", FrameLayout.class);
    // The back button has no activity field; btnBackView is the only reference kept for unbinding
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MistakeQuestionActivity target = this.target;
    // Clearing target first makes a second unbind throw before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the activity holding no references into the layout.
    target.btnCollect = null;
    target.tvType = null;
    target.vsChild0 = null;
    target.vsChild1 = null;
    target.vs = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.tvMax = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.flControl = null;

    // Removing each listener ends the view's reference to the anonymous listener, which captures
    // the activity.
    btnCollectView.setOnClickListener(null);
    btnCollectView = null;
    btnPrevView.setOnClickListener(null);
    btnPrevView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
