package com.zentevo.hiwill.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.ui.calendar.CalendarFragment;
import com.zentevo.hiwill.ui.home.HomeFragment;
import com.zentevo.hiwill.ui.login.LoginActivity;
import com.zentevo.hiwill.ui.study.StudyFragment;
import com.zentevo.hiwill.ui.user.UserFragment;
import com.zentevo.hiwill.util.HWDataStorage;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The main screen: the frame of the bottom tabs (home, study, me). Logging out comes back here with
 * the finish flag set, and the frame closes to the login screen.
 */
public class MainActivity extends HWActivity {

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    private final SupportFragment[] fragments = new SupportFragment[4];
    private int current;

    /**
     * An open main screen is brought back to the front (onNewIntent) with the screens above it closed.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HWDataStorage.getInstance().saveFinish(false);
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = createTab(i);
        }
        loadMultipleRootFragment(R.id.fl_container, 0, fragments);
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            int index = group.indexOfChild(group.findViewById(checkedId));
            showHideFragment(fragments[index], fragments[current]);
            current = index;
        });
        // Aria refuses a download (upgrade, simulation app, lesson files) without storage granted
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onDenied(data -> showToast("请授予存储权限"))
                .start();
    }

    /**
     * The fragment of the tab at the index: 0 home, 1 study, 2 me, 3 calendar.
     */
    private SupportFragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new StudyFragment();
            case 3:
                return new CalendarFragment();
            default:
                return new UserFragment();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set by the log-out path: storage is already cleared
        if (HWDataStorage.getInstance().isFinish()) {
            HWDataStorage.getInstance().saveFinish(false);
            LoginActivity.startActivity(this);
            finish();
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }
}
