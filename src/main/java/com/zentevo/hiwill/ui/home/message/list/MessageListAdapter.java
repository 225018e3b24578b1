/*
 * Shows ItemMessage rows, choosing icon, label, text colour and collect state from each item's
 * fields, and lets the owning screen change the list after an action on a row. Positions passed to
 * update, collect and cancel index the adapter's data list. The list kind given at construction
 * decides whether cancelling a collect removes the row or only clears its flag.
 */
package com.zentevo.hiwill.ui.home.message.list;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.bean.item.ItemMessage;

public class MessageListAdapter extends BaseQuickAdapter<ItemMessage, MessageListAdapter.ViewHolder> {

    private MessageListFragment.MessageEnum messageEnum;

    public MessageListAdapter(MessageListFragment.MessageEnum messageEnum) {
        super(R.layout.item_message_list);
        this.messageEnum = messageEnum;
    }

    /**
     * Drops the row at pos from both the data and the view.
     */
    public void update(int pos) {
        remove(pos);
    }

    public void collect(int pos) {
        mData.get(pos).setCollectFlag(1);
        refreshNotifyItemChanged(pos);
    }

    public void cancel(int pos) {
        // In the collect list a row whose collect flag is cleared no longer belongs there, so it
        // is removed instead of redrawn.
        if (messageEnum == MessageListFragment.MessageEnum.COLLECT) {
            remove(pos);
        } else {
            mData.get(pos).setCollectFlag(0);
            refreshNotifyItemChanged(pos);
        }
    }

    @Override
    protected void convert(ViewHolder vh, ItemMessage item) {
        // online 1 picks the first icon and label; any other value, including 0, falls to the
        // second.
        if (item.getOnline() == 1) {
            vh.ivMessageType.setImageResource(R.mipmap.icon_message_message);
            vh.tvMessageType.setText("系统事件消息");
        } else {
            vh.ivMessageType.setImageResource(R.mipmap.icon_message_notice);
            vh.tvMessageType.setText("通知公告");
        }
        // Status 0 shows the title marker with full-opacity text; any other status hides the
        // marker and uses the same colour with alpha 0x7F, about half opaque.
        if (item.getStatus() == 0) {
            vh.ivTitle.setVisibility(View.VISIBLE);
            vh.tvTitle.setTextColor(Color.parseColor("#25162F"));
            vh.tvContent.setTextColor(Color.parseColor("#25162F"));
        } else {
            vh.ivTitle.setVisibility(View.GONE);
            vh.tvTitle.setTextColor(Color.parseColor("#7F25162F"));
            vh.tvContent.setTextColor(Color.parseColor("#7F25162F"));
        }
        if (item.getCollectFlag() == 0) {
            vh.ivCollect.setImageResource(R.mipmap.icon_message_collect);
            vh.tvCollect.setText("收藏");
        } else {
            vh.ivCollect.setImageResource(R.mipmap.icon_message_collected);
            vh.tvCollect.setText("取消");
        }
        vh.tvTitle.setText(item.getTitle());
        vh.tvContent.setText(item.getContent());
        // Registering these ids routes taps on the row content, delete and collect buttons to the
        // item child click listener set by the adapter's owner.
        vh.addOnClickListener(R.id.ll_content);
        vh.addOnClickListener(R.id.btn_delete);
        vh.addOnClickListener(R.id.btn_collect);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ml)
        EasySwipeMenuLayout ml;
        @BindView(R.id.iv_message_type)
        ImageView ivMessageType;
        @BindView(R.id.tv_message_type)
        TextView tvMessageType;
        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.tv_collect)
        TextView tvCollect;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
