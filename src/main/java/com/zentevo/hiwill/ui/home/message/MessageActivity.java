/*
 * Shows the message screen: three message list tabs in a pager that does not swipe, so tabs change
 * only through the title indicator, plus a button to mark all messages read. The pager, the title
 * navigator and the indicator all share one pager, which keeps the selected tab and the
 * highlighted title in step. Tapping clear opens a confirm dialog. Confirming asks UserModel to
 * read all messages. When the status response arrives with flag "read_all_message", the first
 * tab's fragment is told to read all its messages.
 */
package com.zentevo.hiwill.ui.home.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.view.NoScrollViewPager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.widget.TwoButtonHintDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/** 消息 */
public class MessageActivity extends HWActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MessageActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.vp) NoScrollViewPager vp;
    @BindView(R.id.vpi) MagicIndicator vpi;
    @BindView(R.id.btn_clear) Button btnClear;

    private UserModel userModel;
    private TwoButtonHintDialog twoButtonHintDialog;
    private MessageViewPagerAdapter viewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vp.setScrollable(false);// 禁止ViewPager滑动切换
        // The adapter is kept in a field so the status observer can reach tab 0. Its
        // instantiateItem swaps in restored fragments, so getItem(0) returns the fragment actually
        // on screen.
        vp.setAdapter(viewPagerAdapter = new MessageViewPagerAdapter(getSupportFragmentManager()));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Clear is only meaningful on tab 0, the new-messages tab; for tabs 1 and 2 it is
                // removed from layout.
                btnClear.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode makes the three titles share the indicator's width evenly instead of
        // scrolling.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new MessageNavigatorAdapter(vp));
        vpi.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so the underline and
        // title colours follow the pager.
        ViewPagerHelper.bind(vpi, vp);

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getMessageStatusResp()
                .observe(this,
                        new HWHttpObserver<HttpResp>(this) {
                            @Override
                            public void onSuccess(HttpResp data) {
                                // The same response stream serves several message requests, so the
                                // model's flag is checked to handle only the read-all result here.
                                if (userModel.getFlag().equals("read_all_message"))
                                    viewPagerAdapter.getItem(0).readAllMessage();
                            }
                        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message;
    }

    @OnClick({R.id.btn_back, R.id.btn_clear})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        } else if (view.getId() == R.id.btn_clear) {
            showHintDialog();
        }
    }

    private void showHintDialog() {
        // The dialog is built once and reused on later taps; the listener dismisses it first, and
        // only the "confirm" action sends the request.
        if (twoButtonHintDialog == null) {
            twoButtonHintDialog = new TwoButtonHintDialog(this, "提示", "确定将全部消息标记为已读", new OnButtonClickListener() {
                @Override
                public void onButtonClick(View v, Bundle bundle) {
                    twoButtonHintDialog.dismiss();
                    if (bundle.getString("action").equals("confirm")) {
                        userModel.readAllMessage();
                    }
                }
            });
        }
        twoButtonHintDialog.show();
    }
}
