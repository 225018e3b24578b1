/*
 * Binds a MistakeGroupActivity to its layout with ButterKnife. Six views are stored in the
 * activity's fields, and four views get click listeners that all forward to onViewClicked, so the
 * activity branches on the clicked view's id. The clickable views are also kept here so unbind can
 * remove their listeners; the back and new buttons exist only here, with no activity field. unbind
 * clears everything once and throws if called again.
 */
package com.zentevo.hiwill.ui.home.exam.mistake;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class MistakeGroupActivity_ViewBinding implements Unbinder {
  private MistakeGroupActivity target;

  private View btnEditView;

  private View llDefaultView;

  private View btnBackView;

  private View btnNewView;

  public MistakeGroupActivity_ViewBinding(MistakeGroupActivity target) {
    // Looks up views from the window's decor view, so the content view must already be set or the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MistakeGroupActivity_ViewBinding(final MistakeGroupActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not of the requested class, makes these lookups throw
    // IllegalStateException with the description string.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", Button.class);
    btnEditView = view;
    // Debounced listener: a rapid second tap is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivCount = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'ivCount'", ImageView.class);
    // llDefault is a FrameLayout yet gets a click listener, so a tap anywhere inside it reaches
    // onViewClicked with the ll_default id.
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefault' and method 'onViewClicked'");
    target.llDefault = Utils.castView(view, R.id.ll_default, "field 'llDefault'", FrameLayout.class);
    llDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The new button is wired only for clicks; its view is kept solely so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_new, "method 'onViewClicked'");
    btnNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MistakeGroupActivity target = this.target;
    // Clearing target first turns any repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.btnEdit = null;
    target.tvName = null;
    target.tvCount = null;
    target.ivCount = null;
    target.llDefault = null;

    // Detaching the listeners stops the views from holding the listeners, which capture the
    // activity.
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnNewView.setOnClickListener(null);
    btnNewView = null;
  }
}
