package com.zentevo.hiwill.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.bean.PageResp;
import com.zentevo.base.ui.BaseAdapter;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.Account;
import com.zentevo.hiwill.bean.IntValueResp;
import com.zentevo.hiwill.bean.LearningSummary;
import com.zentevo.hiwill.bean.UnreadMessageCount;
import com.zentevo.hiwill.bean.item.ItemButton;
import com.zentevo.hiwill.bean.item.ItemLearning;
import com.zentevo.hiwill.bean.item.ItemRanking;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.ui.home.message.MessageActivity;
import com.zentevo.hiwill.ui.home.scan.ScanQRActivity;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.view.HomeButtonView;
import com.zentevo.hiwill.view.HomeHeadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab: greeting, unread badge, permission-driven buttons, learning summary header and a paged
 * ranking list.
 */
public class HomeFragment extends HWFragment {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_institution_name)
    TextView tvInstitutionName;

    @BindDimen(R.dimen.def_margin)
    int defMargin;

    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;

    @BindView(R.id.ll_button_line_0)
    LinearLayout llButtonLine0;

    @BindView(R.id.ll_button_line_1)
    LinearLayout llButtonLine1;

    @BindView(R.id.ll_button_line_2)
    LinearLayout llButtonLine2;

    @BindView(R.id.hsv_button_line_2)
    HorizontalScrollView hsvButtonLine2;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.rv_rank)
    RecyclerView rvRank;

    @BindView(R.id.btn_return_top)
    FrameLayout btnReturnTop;

    private UserModel userModel;

    private int bigButtonWidth, bigButtonHeight, buttonWidth, buttonHeight;

    private HomeHeadView headView;

    /**
     * Layout position counts the header view as 0, so the first ranking row is numbered 4; a row
     * at position 5 shows 8.
     */
    private final BaseQuickAdapter<ItemRanking, BaseViewHolder> rankingAdapter = new BaseAdapter<ItemRanking, BaseViewHolder>(R.layout.item_home_rank) {
        @Override
        protected void convert(BaseViewHolder helper, ItemRanking item) {
            helper.setText(R.id.tv_number, String.valueOf(helper.getLayoutPosition() + 3));

            GlideApp.with(HomeFragment.this.getContext()).load(item.getAvatar()).into((ImageView) helper.getView(R.id.civ));
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_duration, String.valueOf(item.getDuration()));
        }
    };

    private int rankingPage;

    private boolean isClear;

    private boolean isRanking;

    /**
     * 是否第一次显示
     */
    private boolean isFirstShow = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Registered once per view and unregistered in onDestroyView. EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);

        // Worked sizes for a 1080px-wide screen with defMargin 30: the usable width is 1020, so a
        // big button is 1020x571 and a half button is (1020-30)/2 = 495 wide by 277 high.
        int bigMargin = defMargin * 2;
        int actualScreenWidth = getResources().getDisplayMetrics().widthPixels - bigMargin;
        bigButtonWidth = actualScreenWidth;
        bigButtonHeight = (int) (bigButtonWidth * 0.56);
        buttonWidth = (actualScreenWidth - defMargin) / 2;
        buttonHeight = (int) (buttonWidth * 0.56);

        // 下拉刷新
        srl.setColorSchemeResources(R.color.colorPrimary);
        srl.setOnRefreshListener(this::refreshData);

        headView = new HomeHeadView(getContext());
        // The header's rank button passes an action: "query_rank_list" reloads from page 1, and
        // "clear_rank_lis" empties the list.
        headView.setOnButtonClickListener((view, bundle) -> {
            if (view.getId() == R.id.btn_look_rank) {
                if (bundle.containsKey("action")) {
                    String action = bundle.getString("action");

                    if (action.equals("query_rank_list")) {
                        queryRankingList(true);
                    } else if (action.equals("clear_rank_lis")) {
                        // 清空排行榜列表
                        rankingAdapter.setNewData(null);
                    }
                }
            }
        });

        // Switching the day/week/month tab queries the learning data for that period.
        headView.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_day) {
                userModel.queryLearningByDay(null, null);
            } else if (checkedId == R.id.rb_week) {
                userModel.queryLearningByWeek(null, null);
            } else if (checkedId == R.id.rb_month) {
                userModel.queryLearningByMonth(null, null);
            }
        });

        rankingAdapter.bindToRecyclerView(rvRank);
        rankingAdapter.addHeaderView(headView);
        rankingAdapter.setOnLoadMoreListener(() -> queryRankingList(false), rvRank);

        // The factory is called directly, so each run of onActivityCreated gets a new model
        // instance. The header listeners above use it only on later user actions.
        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.updateRegistrationId(JPushInterface.getRegistrationID(getContext()));

        // The spinner stops on every result, success or not, after the base handling runs.
        userModel.getUnreadMessageCountResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<UnreadMessageCount>>(getContext()) {
            @Override
            public void onChanged(HttpResp<UnreadMessageCount> httpResp) {
                super.onChanged(httpResp);

                HomeFragment.this.srl.setRefreshing(false);
            }

            @Override
            public void onSuccess(HttpResp<UnreadMessageCount> httpResp) {
                int count = httpResp.getData().getCount();
                tvMessageCount.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
                // A count of zero hides the badge, and counts above 99 show as "99+".
                tvMessageCount.setText(count > 99 ? String.format("%d+", 99) : String.valueOf(count));
            }
        });

        userModel.getButtonsResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<ArrayList<ItemButton>>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemButton>> httpResp) {
                setButton2View(httpResp.getData());
            }
        });

        userModel.getRankingResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<IntValueResp>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<IntValueResp> httpResp) {
                // Only a value of 1 enables ranking; any other value hides the button and empties
                // the ranking rows.
                isRanking = httpResp.getData().getValue() == 1;
                headView.showLookRankButton(isRanking);
                if (!isRanking) {
                    headView.resetRanking();
                    rankingAdapter.setNewData(null);
                }
            }
        });

        userModel.getRankingListResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<PageResp<ItemRanking>>>(getContext(), srl, rankingAdapter) {
            @Override
            public void onSuccess(HttpResp<PageResp<ItemRanking>> httpResp) {
                rankingPage = isClear ? 1 : rankingPage + 1;
                // isClear picks replace or append and is reset after each response. Load-more ends
                // once total pages is no more than the current page; for example, with 3 pages it
                // ends after page 3.
                List<ItemRanking> rankingList = headView.setRanking2View(rankingPage, httpResp.getData().getRecords());

                if (isClear) {
                    rankingAdapter.setNewData(rankingList);
                } else {
                    rankingAdapter.addData(rankingList);
                }
                isClear = false;

                if (httpResp.getData().getPages() <= rankingPage) {
                    rankingAdapter.loadMoreEnd(true);
                }
            }
        });

        userModel.getLearningSummaryResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<LearningSummary>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<LearningSummary> httpResp) {
                headView.setSummary2View(httpResp.getData());
            }

        });

        userModel.getLearningListResp().observe(getViewLifecycleOwner(), new HWHttpObserver<HttpResp<ArrayList<ItemLearning>>>(getContext()) {
            @Override
            public void onSuccess(HttpResp<ArrayList<ItemLearning>> httpResp) {
                headView.setLearning2View(userModel.getFlag(), httpResp.getData());
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Runs every time the tab becomes visible, so the data is reloaded on each show.
        StatusBarManager.setStatusBarTextColor(getActivity().getWindow(), false);

        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_message, R.id.btn_scan})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_message: // 消息
                MessageActivity.startActivity(getContext());
                break;
            case R.id.btn_scan: // 扫码
                ScanQRActivity.startActivity(getContext());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(Bundle args) {
        if (args.containsKey("result")) {
            String result = args.getString("result");

            // 如果是绑定机构或切换机构
            if (Objects.equals(result, "bind_success") || Objects.equals(result, "switch_ins")) {
                headView.resetRanking();
                rankingAdapter.setNewData(null);
                userModel.reset();
            }
        }
    }

    /**
     * A null or empty list keeps the current buttons. 1 button gives one big one; 2 give two
     * halves; 3 give two halves plus a big one; 4 give a 2x2 grid; 5 or more give two halves plus
     * a scrolling row with the rest.
     */
    private void setButton2View(ArrayList<ItemButton> buttons) {
        if (buttons == null || buttons.size() == 0) return;

        llButtonLine0.removeAllViews();
        llButtonLine1.removeAllViews();
        llButtonLine2.removeAllViews();

        llButtonLine0.setVisibility(View.GONE);
        llButtonLine1.setVisibility(View.GONE);
        hsvButtonLine2.setVisibility(View.GONE);

        if (buttons.size() == 1) {
            llButtonLine0.setVisibility(View.VISIBLE);
            llButtonLine0.addView(initButtonView(bigButtonWidth, bigButtonHeight, 0, buttons.get(0)));
        } else {
            llButtonLine0.setVisibility(View.VISIBLE);
            for (int i = 0; i < 2; i++) {
                llButtonLine0.addView(initButtonView(buttonWidth, buttonHeight, i == 0 ? 0 : defMargin, buttons.get(i)));
            }

            if (buttons.size() == 3) {
                llButtonLine1.setVisibility(View.VISIBLE);
                llButtonLine1.addView(initButtonView(bigButtonWidth, bigButtonHeight, 0, buttons.get(2)));
            } else if (buttons.size() == 4) {
                llButtonLine1.setVisibility(View.VISIBLE);
                for (int i = 2; i < buttons.size(); i++) {
                    llButtonLine1.addView(initButtonView(buttonWidth, buttonHeight, i == 2 ? 0 : defMargin, buttons.get(i)));
                }
            } else if (buttons.size() > 4) {
                hsvButtonLine2.setVisibility(View.VISIBLE);
                for (int i = 2; i < buttons.size(); i++) {
                    llButtonLine2.addView(initButtonView(buttonWidth, buttonHeight, i == 2 ? 0 : defMargin, buttons.get(i)));
                }

                // Only on the first show, the row is offset by half a button width. The scroll is
                // posted so it runs after the new children are laid out.
                if (isFirstShow) {
                    isFirstShow = false;
                    hsvButtonLine2.getHandler().post(() -> hsvButtonLine2.scrollTo(buttonWidth / 2, 0));
                }
            }
        }
    }

    private HomeButtonView initButtonView(int width, int height, int leftMargin, ItemButton itemButton) {
        HomeButtonView buttonView = new HomeButtonView(getContext());// 创建一个按钮布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // The first button in a row gets no left margin, and each later one gets defMargin.
        params.leftMargin = leftMargin;
        buttonView.setLayoutParams(params);// 设置宽高
        buttonView.setData(itemButton).setOnClickListener(view -> buttonView.go2Next());

        return buttonView;
    }

    private void refreshData() {
        // The spinner is turned off by the unread-count and ranking-list observers.
        srl.setRefreshing(true);
        Account account = HWDataStorage.getInstance().getUserInfo();
        tvName.setText(String.format("Hi~, %s", account.getNickname()));
        tvInstitutionName.setText(account.getInstitutionName());

        userModel.queryUnreadMessageCount();
        userModel.queryPermission("home");

        userModel.queryRanking();

        // The ranking list is reloaded only while it is showing.
        if (headView.isRankingListShowing()) {
            queryRankingList(true);
        }

        userModel.queryLearningSummary();
        if (headView.getCheckedRadioButtonId() == R.id.rb_day) {
            userModel.queryLearningByDay(null, null);
        } else if (headView.getCheckedRadioButtonId() == R.id.rb_week) {
            userModel.queryLearningByWeek(null, null);
        } else if (headView.getCheckedRadioButtonId() == R.id.rb_month) {
            userModel.queryLearningByMonth(null, null);
        }
    }

    private void queryRankingList(boolean isRefresh) {
        // A refresh resets to page 1 and replaces the rows; otherwise the next page is appended.
        isClear = isRefresh;
        userModel.queryRankingList(isRefresh ? 1 : rankingPage + 1);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

}
