/*
 * Connects a GradeQuestionActivity to the views of its layout through ButterKnife. The constructor
 * looks up each view by resource id, stores it in the activity's fields, and gives every clickable
 * view a listener that forwards to the activity's single onViewClicked handler. The four clickable
 * views are also kept in private fields here, so that unbind can later detach their listeners.
 * Binding must happen once the layout is in place, and unbind works only once; a second call
 * throws.
 */
package com.zentevo.hiwill.ui.home.exam.grade.question;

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

public class GradeQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private GradeQuestionActivity target;

  /**
   * Clickable views are held here as well as in the activity, because unbind needs each of them to
   * clear its listener, and the back button has no activity field at all.
   */
  private View btnCollectView;

  private View btnPrevView;

  private View btnNextView;

  private View btnBackView;

  public GradeQuestionActivity_ViewBinding(GradeQuestionActivity target) {
    // Searches the whole window from its decor view, so the views are only found after the
    // activity has set its content view; before that, the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public GradeQuestionActivity_ViewBinding(final GradeQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // absent, and castView throws when the view is not an ImageButton, so a mismatched layout
    // fails here at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'btnCollect' and method 'onViewClicked'");
    target.btnCollect = Utils.castView(view, R.id.btn_collect, "field 'btnCollect'", ImageButton.class);
    btnCollectView = view;
    // DebouncingOnClickListener drops repeat clicks until the main thread re-enables it, so a fast
    // double tap reaches onViewClicked once; since all buttons share that handler, the activity
    // has to tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The tvHint field is filled from the tv_content id, not from an id named after the field.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvHint'", TextView.class);
    target.vsChild0 = Utils.findRequiredViewAsType(source, R.id.vs_child_0, "field 'vsChild0'", FrameLayout.class);
    target.vsChild1 = Utils.findRequiredViewAsType(source, R.id.vs_child_1, "field 'vsChild1'", FrameLayout.class);
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'vs'", ViewSwitcher.class);
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.flControl = Utils.findRequiredViewAsType(source, R.id.fl_control, "field 'flControl'", FrameLayout.class);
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only a listener is bound for the back button; btnBackView is the sole reference kept to
    // unbind it.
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
    GradeQuestionActivity target = this.target;
    // Reading and clearing target before anything else makes a second unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view fields means it no longer holds references into the layout
    // after unbinding.
    target.btnCollect = null;
    target.tvType = null;
    target.tvHint = null;
    target.vsChild0 = null;
    target.vsChild1 = null;
    target.vs = null;
    target.pbProgress = null;
    target.tvProgress = null;
    target.tvMax = null;
    target.flControl = null;
    target.btnPrev = null;
    target.btnNext = null;
    target.tvTitle = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target.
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
