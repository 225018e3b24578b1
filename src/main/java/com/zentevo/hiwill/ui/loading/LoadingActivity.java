/*
 * Shows a swipeable three-page introduction, plus a button that appears only when the user reaches
 * the last page. Clicking that button records that the first-open walkthrough is done. It then
 * opens the main screen when both a stored user id and token exist, or the login screen otherwise,
 * and closes itself.
 */
package com.zentevo.hiwill.ui.loading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.ui.MainActivity;
import com.zentevo.hiwill.ui.login.LoginActivity;
import com.zentevo.hiwill.util.HWDataStorage;

public class LoadingActivity extends HWActivity {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.btn)
    Button btn;

    /**
     * Launcher used by the splash screen when its policy dialog is confirmed.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoadingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vp.setAdapter(new LoadingAdapter(this));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Index 2 is the last of the three pages the adapter reports, so the button shows
                // only there and hides again if the user swipes back.
                if (position == 2) {
                    btn.setVisibility(View.VISIBLE);
                } else {
                    btn.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The only call to saveFirstOpen in these files; the splash screen checks isFirstOpen to
        // decide whether to show the policy dialog.
        HWDataStorage.getInstance().saveFirstOpen();
        String userId = HWDataStorage.getInstance().getUserId();
        String token = HWDataStorage.getInstance().getToken();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
            MainActivity.startActivity(activity);
        } else {
            LoginActivity.startActivity(activity);
        }
        // Finishing removes the walkthrough from the back stack, so Back from the next screen does
        // not return here.
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_loading;
    }
}
