/*
 * Displays one message passed in the launch intent and lets the user delete it or toggle whether
 * it is collected. Taps send requests through UserModel. The shared status response is then
 * dispatched on the model's flag, which updates the local item and the view. Each change is also
 * posted on EventBus as a Bundle holding "action" and "id", either "collect" with "flag" or
 * "delete", for subscribers to mirror. updateCollectFlag posts as well on first display, so
 * subscribers receive the current collect state as soon as the screen opens.
 */
package com.zentevo.hiwill.ui.home.message.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.item.ItemMessage;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.widget.TwoButtonHintDialog;

import org.greenrobot.eventbus.EventBus;

/** 消息详情 */
public class MessageDetailActivity extends HWActivity {

    /**
     * The item travels as a Serializable extra and is read back in onCreate under the same "item"
     * key.
     */
    public static void startActivity(Context context, ItemMessage item) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_message_type) ImageView ivMessageType;
    @BindView(R.id.tv_message_type) TextView tvMessageType;
    @BindView(R.id.iv_collect) ImageView ivCollect;
    @BindView(R.id.tv_collect) TextView tvCollect;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.iv_title) ImageView ivTitle;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_content) TextView tvContent;
    @BindView(R.id.tv_send_user_name) TextView tvSendUserName;
    @BindView(R.id.tv_send_date) TextView tvSendDate;

    private ItemMessage item;
    private UserModel userModel;
    private TwoButtonHintDialog twoButtonHintDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        item = (ItemMessage) getIntent().getSerializableExtra("item");

        // An online value of 1 marks a system event message; any other value is shown as a notice.
        if (item.getOnline() == 1) {
            ivMessageType.setImageResource(R.mipmap.icon_message_message);
            tvMessageType.setText("系统事件消息");
        } else {
            ivMessageType.setImageResource(R.mipmap.icon_message_notice);
            tvMessageType.setText("通知公告");
        }
        // This first call posts the current collect flag and sets the matching icon and label.
        updateCollectFlag();
        tvDate.setText(item.getCreateTimeStr());
        tvTitle.setText(item.getTitle());
        tvContent.setText(item.getContent());
        tvSendUserName.setText(item.getCreateName());
        tvSendDate.setText(item.getCreateTimeStr());

        // The model is scoped to this activity through ViewModelProvider.
        userModel = new ViewModelProvider(this, getDefaultViewModelProviderFactory()).get(UserModel.class);
        userModel.getMessageStatusResp()
                .observe(this,
                        new HWHttpObserver<HttpResp>(this) {
                            @Override
                            public void onSuccess(HttpResp data) {
                                // The flag names the request this response answers; a flag
                                // matching no case is ignored.
                                switch (userModel.getFlag()) {
                                    case "delete_message":// 删除消息
                                        // The id is posted so subscribers can drop the deleted
                                        // message before this screen closes.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("action", "delete");
                                        bundle.putString("id", item.getId());
                                        EventBus.getDefault().post(bundle);
                                        finish();
                                        break;
                                    case "collect_message":// 收藏
                                        // The item's flag changes only here, in the success
                                        // callback, not when the collect button is tapped.
                                        item.setCollectFlag(1);
                                        updateCollectFlag();
                                        break;
                                    case "cancel_collect_message":// 取消收藏
                                        item.setCollectFlag(0);
                                        updateCollectFlag();
                                        break;
                                }
                            }
                        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message_detail;
    }

    /**
     * finish is overridden only to bind the back button to it.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void finish() {
        super.finish();
    }

    /**
     * The bundle is posted before the icon changes. A flag of 0 means not collected and shows
     * "收藏"; any other value shows the collected icon and "取消".
     */
    private void updateCollectFlag() {
        Bundle bundle = new Bundle();
        bundle.putString("action", "collect");
        bundle.putString("id", item.getId());
        bundle.putInt("flag", item.getCollectFlag());
        EventBus.getDefault().post(bundle);

        if (item.getCollectFlag() == 0) {
            ivCollect.setImageResource(R.mipmap.icon_message_collect);
            tvCollect.setText("收藏");
        } else {
            ivCollect.setImageResource(R.mipmap.icon_message_collected);
            tvCollect.setText("取消");
        }
    }

    @OnClick({R.id.btn_delete, R.id.btn_collect})
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_delete) {
            showHintDialog();
        } else if (view.getId() == R.id.btn_collect) {
            // The current flag picks the request: 0 sends collect, any other value sends cancel.
            // The flag flips later, when the response arrives.
            if (item.getCollectFlag() == 0) {
                userModel.collectMessage(item.getId());
            } else {
                userModel.cancelCollectMessage(item.getId());
            }
        }
    }

    private void showHintDialog() {
        // The dialog is created once and reused. Only the "confirm" action sends the delete
        // request for this item's id.
        if (twoButtonHintDialog == null) {
            twoButtonHintDialog = new TwoButtonHintDialog(this, "提示", "确定删除这条消息？", new OnButtonClickListener() {
                @Override
                public void onButtonClick(View v, Bundle bundle) {
                    twoButtonHintDialog.dismiss();
                    if (bundle.getString("action").equals("confirm")) {
                        userModel.deleteMessage(item.getId());
                    }
                }
            });
        }
        twoButtonHintDialog.show();
    }
}
