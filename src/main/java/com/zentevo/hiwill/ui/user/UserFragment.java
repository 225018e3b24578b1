/*
 * Profile tab. Whenever it becomes visible, it sets the status bar text and fills the avatar,
 * name, institution and institution-switch button from HWDataStorage. Its buttons open the
 * update-info, settings, study record and QR code screens, or a popup for switching institution.
 * The popup's callback reruns setData2View, so the page reflects the new institution.
 */
package com.zentevo.hiwill.ui.user;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.util.StatusBarManager;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWFragment;
import com.zentevo.hiwill.bean.Account;
import com.zentevo.hiwill.bean.item.ItemIns;
import com.zentevo.hiwill.ui.user.setting.SettingActivity;
import com.zentevo.hiwill.ui.user.study.MyStudyActivity;
import com.zentevo.hiwill.ui.user.update.UpdateUserInfoActivity;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.widget.SwitchInstitutionPopupWindow;

import java.util.ArrayList;

public class UserFragment extends HWFragment {

    @BindView(R.id.iv_my_avatar) ImageView ivMyAvatar;
    @BindView(R.id.tv_my_name) TextView tvMyName;
    @BindView(R.id.tv_my_organization) TextView tvMyOrganization;
    @BindView(R.id.btn_update) RelativeLayout bntUpdate;
    @BindView(R.id.btn_inst) Button btnInst;

    /**
     * Built on the first tap of the institution button and reused after that.
     */
    private SwitchInstitutionPopupWindow popupWindow;
    /* **************************************** 页面设置和处理操作 ********************************************************* */

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_user;
    }

    /** 当Fragment显示到前台时 */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        StatusBarManager.setStatusBarTextColor(getActivity().getWindow(),false);//设置当前页面状态栏文字颜色
        // Filling the views on every visible event means changes made on other screens appear when
        // the user returns to this tab.
        setData2View();
    }

    /** 点击事件 */
    @OnClick({R.id.btn_update,R.id.btn_setting,R.id.btn_inst,R.id.btn_study,R.id.btn_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_update://更新个人信息
                UpdateUserInfoActivity.startActivity(getContext());
                break;
            case R.id.btn_setting://设置
                SettingActivity.startActivity(getContext());
                break;
            case R.id.btn_inst://切换机构
                showPopupWindow();
                break;
            case R.id.btn_study://学习记录
                MyStudyActivity.startActivity(getContext());
                break;
            case R.id.btn_qr_code://打开二维码
                QrCodeActivity.startActivity(getContext());
                break;
            default:
                break;
        }
    }

    /**
     * 切换机构
     */
    private void showPopupWindow(){
        if (popupWindow == null){
            // The callback ignores its arguments and simply rereads everything from HWDataStorage.
            popupWindow = new SwitchInstitutionPopupWindow(getActivity(),(view,data)->{
                //改变当前机构之后，刷新页面
                setData2View();
            });
        }
        // The popup is anchored to the update-info row.
        popupWindow.show(bntUpdate);
    }

    /** 将数据设置到界面 */
    private void setData2View(){

        // Holds 70dp in pixels, e.g. 210 at a density of 3.0, and is passed as both width and
        // height of the requested avatar image.
        int screenWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,70,getResources().getDisplayMetrics()));
        // The account supplies the avatar URL, nickname and institution name used below;
        // home_nav_head is shown both while the avatar loads and if it fails.
        Account account = HWDataStorage.getInstance().getUserInfo();
        /* ****** 设置头像 ***** */
        GlideApp.with(getContext()).load(Constant.getOSSImageURL(account.getAvatarUrl(),screenWidth,screenWidth)).circleCrop()
                .error(R.mipmap.home_nav_head).placeholder(R.mipmap.home_nav_head).into(ivMyAvatar);

        /* ****** 设置机构 ****** */
        //机构列表不为空且长度大于0时，显示切换机构按钮；否则不显示按钮。
        ArrayList<ItemIns> insList = HWDataStorage.getInstance().getInsList();
        // The switch button is hidden when the stored list is null or empty, so the popup cannot
        // be opened without institutions.
        btnInst.setVisibility((insList != null && insList.size()>0 ? View.VISIBLE : View.GONE));

        /* ****** 设置个人信息 ****** */
        tvMyName.setText(account.getNickname());
        tvMyOrganization.setText(account.getInstitutionName());
    }
}
