/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout under the given root view and stores
 * them in its fields; unbind nulls both and throws if called a second time.
 */
package com.zentevo.hiwill.ui.home.message.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  /**
   * No one-argument form exists, since a fragment has no window of its own; the caller passes the
   * fragment's inflated view.
   */
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.srl = null;
  }
}
