package com.zentevo.hiwill.ui.home.message.list;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.item.ItemMessage;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.ui.home.message.detail.MessageDetailActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of the message list, filtered by ennm. It reloads from page 1 each time it becomes
 * visible.
 */
public class MessageListFragment extends HWFragment {

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv)
    RecyclerView rv;

    private MessageEnum ennm;
    private UserModel userModel;
    private MessageListAdapter messageAdapter;
    /**
     * Page number of the most recent request, starting at 1.
     */
    private int page;
    /**
     * Tells the next successful response to replace the list instead of appending to it.
     */
    private boolean isClear;
    /**
     * Id of the message of the last child click. Status responses act on the row that holds it,
     * wherever it is by then.
     */
    private String messageId;

    public MessageListFragment() {
    }

    public MessageListFragment(MessageEnum ennm) {
        this.ennm = ennm;
        // Kept in the arguments too, so the system can rebuild the tab after rotation or a
        // process restore.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ennm", ennm);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_message_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ennm = (MessageEnum) getArguments().getSerializable("ennm");
        EventBus.getDefault().register(this);

        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(() -> queryMessage(true));

        messageAdapter = new MessageListAdapter(ennm);
        messageAdapter.bindToRecyclerView(rv);
        // Load-more asks for the following page, and its records are appended.
        messageAdapter.setOnLoadMoreListener(() -> queryMessage(false), rv);
        messageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ItemMessage message = messageAdapter.getItem(position);
            // Stored because the status response arrives later and only refers back to this
            // message.
            messageId = message.getId();
            if (view.getId() == R.id.ll_content) {
                if (ennm == MessageEnum.NEW) {
                    // Only the NEW tab sends updateMessage on open. Its status response calls
                    // update on the stored message's row.
                    userModel.updateMessage(message.getId());
                }
                MessageDetailActivity.startActivity(getActivity(), messageAdapter.getItem(position));
            } else if (view.getId() == R.id.btn_delete) {
                userModel.deleteMessage(message.getId());
            } else if (view.getId() == R.id.btn_collect) {
                // collectFlag 0 sends a collect request. Any other value cancels the collect.
                if (message.getCollectFlag() == 0) {
                    userModel.collectMessage(message.getId());
                } else {
                    userModel.cancelCollectMessage(message.getId());
                }
            }
        });

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getMessageResp().observe(getActivity(), new HWHttpObserver<HttpResp<PageResp<ItemMessage>>>(getContext(), srl, messageAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemMessage>> data) {
                page = isClear ? 1 : page + 1;
                if (isClear) {
                    // Reset once it is consumed, so the load-more responses that follow append.
                    isClear = false;
                    messageAdapter.setNewData(data.getData().getRecords());
                } else {
                    messageAdapter.addData(data.getData().getRecords());
                }
                // Stops load-more once the requested page reaches the server page count. For
                // example, pages 3 and page 3 ends it.
                if (data.getData().getPages() <= page) {
                    messageAdapter.loadMoreEnd(true);
                }
            }
        });

        userModel.getMessageStatusResp().observe(getActivity(), new HWHttpObserver<HttpResp>(getContext()) {
            @Override
            public void onSuccess(HttpResp data) {
                // The flag names which status request finished. Every case targets the row that
                // holds the clicked message; a row already gone is left alone.
                int position = indexOf(messageId);
                if (position < 0) {
                    return;
                }
                switch (userModel.getFlag()) {
                    case "collect_message":
                        messageAdapter.collect(position);
                        break;
                    case "cancel_collect_message":
                        messageAdapter.cancel(position);
                        break;
                    case "update_message":
                        messageAdapter.update(position);
                        break;
                    case "delete_message":
                        messageAdapter.remove(position);
                        break;
                }
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the tab becomes visible, the list is replaced from page 1.
        queryMessage(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onActivityCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(Bundle bundle) {
        // Bundles without "action" are ignored, and so is a message this tab doesn't hold.
        // "collect" with flag 0 clears the mark, and any other flag sets it.
        int position = indexOf(bundle.getString("id"));
        if (bundle.containsKey("action") && position >= 0) {
            String action = bundle.getString("action");
            if (action.equals("delete")) {
                messageAdapter.remove(position);
            } else if (action.equals("collect")) {
                if (bundle.getInt("flag") == 0) {
                    messageAdapter.cancel(position);
                } else {
                    messageAdapter.collect(position);
                }
            }
        }
    }

    /**
     * Row of the message with this id in this tab, or -1 when the tab doesn't hold it.
     */
    private int indexOf(String id) {
        List<ItemMessage> data = messageAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private void queryMessage(boolean isClear) {
        srl.setRefreshing(true);
        // A refresh resets to 1. Load-more increments, e.g. 2 becomes 3.
        this.isClear = isClear;
        // Filters left null go to queryMessage unset. NEW sends status 0, READ sends status 1,
        // COLLECT sends only type 1.
        Integer status = null;
        Integer type = null;
        if (ennm == MessageEnum.NEW) {
            status = 0;
        } else if (ennm == MessageEnum.COLLECT) {
            type = 1;
        } else if (ennm == MessageEnum.READ) {
            status = 1;
        }
        userModel.queryMessage(isClear ? 1 : page + 1, type, status);
    }

    public void readAllMessage() {
        // Only the NEW tab is emptied. The other tabs keep their rows.
        if (ennm == MessageEnum.NEW) {
            messageAdapter.setNewData(null);
        }
    }

    public enum MessageEnum {NEW, COLLECT, READ}
}
