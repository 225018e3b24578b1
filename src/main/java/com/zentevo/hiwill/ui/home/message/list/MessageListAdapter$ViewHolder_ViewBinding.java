/*
 * Fills a list row holder's fields with the eight views found under the row's root view, failing
 * at once if any id is missing or has the wrong view class. No click listeners are set here, so
 * unbind only nulls the fields.
 */
package com.zentevo.hiwill.ui.home.message.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.zentevo.hiwill.R;

public class MessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageListAdapter.ViewHolder target;

  /**
   * Takes the row view directly because a holder has no window to search; the holder's constructor
   * passes its own item view.
   */
  public MessageListAdapter$ViewHolder_ViewBinding(MessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ml = Utils.findRequiredViewAsType(source, R.id.ml, "field 'ml'", EasySwipeMenuLayout.class);
    target.ivMessageType = Utils.findRequiredViewAsType(source, R.id.iv_message_type, "field 'ivMessageType'", ImageView.class);
    target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'tvMessageType'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageListAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, and convert would fail on them.
    target.ml = null;
    target.ivMessageType = null;
    target.tvMessageType = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivCollect = null;
    target.tvCollect = null;
  }
}
