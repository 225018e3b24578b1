/*
 * Binds the message detail screen: ten views found under the root view are cast and stored in the
 * activity's fields, and three buttons get debounced click listeners. The back button closes the
 * activity through finish, while the delete and collect buttons both call onViewClick with the
 * tapped view, so that method must tell them apart by the view. unbind nulls every field and
 * detaches the three listeners, and a second call throws.
 */
package com.zentevo.hiwill.ui.home.message.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentevo.hiwill.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  private View view7f090080;

  private View view7f090093;

  private View view7f09008b;

  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    // Needs the activity's content view in place already, since every lookup below is required and
    // searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws when the id is missing or the view is not of the
    // given class, so a layout change that drops or retypes one of these views fails here rather
    // than later.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivMessageType = Utils.findRequiredViewAsType(source, R.id.iv_message_type, "field 'ivMessageType'", ImageView.class);
    target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'tvMessageType'", TextView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSendUserName = Utils.findRequiredViewAsType(source, R.id.tv_send_user_name, "field 'tvSendUserName'", TextView.class);
    target.tvSendDate = Utils.findRequiredViewAsType(source, R.id.tv_send_date, "field 'tvSendDate'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'finish'");
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finish();
      }
    });
    // Delete and collect share one handler; only the listener view is kept here, not stored in a
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClick'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collect, "method 'onViewClick'");
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.ivMessageType = null;
    target.tvMessageType = null;
    target.ivTitle = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvSendUserName = null;
    target.tvSendDate = null;
    target.ivCollect = null;
    target.tvCollect = null;

    // Listener views are cleared apart from the fields because only this binding holds them.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }
}
