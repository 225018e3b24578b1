/*
 * Profile screen that shows the cached account (avatar, nickname, gender, masked account and
 * phone, organization) and routes each edit. Nickname and phone edits open their own activities,
 * which write to HWDataStorage, and onResume redraws from storage so their changes appear on
 * return. Avatar and gender edits stay on this screen. TakePictureDialog drives camera or gallery
 * capture and cropping through onActivityResult, and AlterGenderDialog reports a gender value.
 * Both end in UserModel calls whose response updates storage and redraws the view.
 */
package com.zentevo.hiwill.ui.user.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.OnButtonClickListener;
import com.zentevo.base.util.ZYGetImg;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.Account;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;
import com.zentevo.hiwill.util.Constant;
import com.zentevo.hiwill.util.GlideApp;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.widget.AlterGenderDialog;
import com.zentevo.hiwill.widget.TakePictureDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改用户信息
 */
public class UpdateUserInfoActivity extends HWActivity {

    private static final String TAG = "UpdateUserInfoActivity";

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UpdateUserInfoActivity.class));
    }

    @BindView(R.id.iv_my_avatar)
    ImageView ivMyAvatar;
    @BindView(R.id.tv_my_nickname)
    TextView tvMyNickname;
    @BindView(R.id.tv_my_gender)
    TextView tvMyGender;
    @BindView(R.id.tv_my_account)
    TextView tvMyAccount;
    @BindView(R.id.tv_my_phone)
    TextView tvMyPhone;
    @BindView(R.id.btn_my_phone)
    FrameLayout btnMyPhone;
    @BindView(R.id.tv_my_organization)
    TextView tvMyOrganization;

    private int imageWidth;
    private int imageHeight;

    private UserModel userModel;

    private TakePictureDialog takePictureDialog;
    private AlterGenderDialog alterGenderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 60 dp to pixels for the avatar request size, e.g. 180 px at density 3.0; width
        // and height use the same value.
        imageWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        userModel.getUserInfoResp().observe(this, new HWHttpObserver<HttpResp<Account>>(this) {
            @Override
            public void onSuccess(HttpResp<Account> response) {
                // Hides the progress indicator shown when an avatar upload starts.
                dismissProgress();
                Toast.makeText(activity, "修改成功！", Toast.LENGTH_SHORT).show();
                Account account = response.getData();
                // Copies the returned avatar, nickname and gender into storage, and the redraw
                // then reads them back from there.
                HWDataStorage.getInstance().updateUserInfo(account.getAvatarUrl(), account.getNickname(), account.getGender());
                refreshUserInfoView();
            }

            @Override
            public void onError(HttpResp response) {
                super.onError(response);
                // Keeps the base error handling, then hides progress so a failed upload doesn't
                // leave it on screen.
                dismissProgress();
            }
        });
    }

    /**
     * Redraws every field from HWDataStorage rather than from a response, so it shows the same
     * data however it was updated.
     */
    private void refreshUserInfoView() {
        Account account = HWDataStorage.getInstance().getUserInfo();
        // Loads the avatar as a circle at the 60 dp size, showing the default head image while
        // loading or on failure.
        GlideApp.with(activity)
                .load(Constant.getOSSImageURL(account.getAvatarUrl(), imageWidth, imageHeight))
                .circleCrop()
                .error(R.mipmap.home_nav_head)
                .placeholder(R.mipmap.home_nav_head)
                .into(ivMyAvatar);
        tvMyNickname.setText(account.getNickname());
        if (TextUtils.isEmpty(account.getGender())) {
            tvMyGender.setText(null);
        } else {
            // Gender is a numeric string: "1" shows 男 and any other number shows 女; text that is
            // not a number makes parseInt throw.
            tvMyGender.setText(Integer.parseInt(account.getGender()) == 1 ? "男" : "女");
        }
        if (!TextUtils.isEmpty(account.getAccount())) {
            // Accounts that look like an 11-digit mobile number with one of the listed prefixes
            // are masked in the middle, e.g. 13812345678 becomes 138****5678. Other accounts show
            // as they are, and an empty account leaves the view untouched.
            Pattern pattern = Pattern.compile("^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(17[013678])|(18[0,5-9]))\\d{8}$");
            Matcher matcher = pattern.matcher(account.getAccount());
            if (matcher.matches()) {
                tvMyAccount.setText(account.getAccount().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                tvMyAccount.setText(account.getAccount());
            }
        }
        // The phone is masked with the same pattern but without the prefix check; a value with
        // fewer than 11 consecutive digits is shown unchanged.
        tvMyPhone.setText(account.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        tvMyOrganization.setText(account.getInstitutionName());
    }

    @OnClick({R.id.btn_back, R.id.btn_my_avatar, R.id.btn_my_nickname, R.id.btn_my_gender, R.id.btn_my_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_my_avatar:
                // Created once and reused; onActivityResult relies on this instance for the image
                // URI and the crop path.
                if (takePictureDialog == null) {
                    takePictureDialog = new TakePictureDialog(this);
                }
                takePictureDialog.show();
                break;
            case R.id.btn_my_nickname:
                UpdateNicknameActivity.startActivity(this, 0);
                break;
            case R.id.btn_my_gender:
                if (alterGenderDialog == null) {
                    // Created once; its callback reads the int under "gender" and sends it to
                    // UserModel, whose response runs the shared observer above.
                    alterGenderDialog = new AlterGenderDialog(this, new OnButtonClickListener() {
                        @Override
                        public void onButtonClick(View view, Bundle data) {
                            userModel.updateGender(data.getInt("gender"));
                        }
                    });
                }
                alterGenderDialog.show();
                break;
            case R.id.btn_my_phone:
                UpdatePhoneActivity.startActivity(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Camera result: crop the image at the URI the dialog prepared.
            if (requestCode == ZYGetImg.GET_FROM_CAMERA) {
                takePictureDialog.cropImage(takePictureDialog.getImageUri());
            } else if (requestCode == ZYGetImg.GET_FROM_GALLERY && data != null) {
                takePictureDialog.cropImage(data.getData());
            } else {
                // Any other OK result is treated as the end of cropping: the cropped file path is
                // uploaded with progress shown, or a message appears if there is no path.
                String path = takePictureDialog.getCropImagePath();
                if (!TextUtils.isEmpty(path)) {
                    Log.i(TAG, "onActivityResult: path === " + path);
                    showProgress();
                    userModel.updateAvatar(path);
                } else {
                    showToast("file not found");
                }

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on return from the nickname and phone screens, picking up what
        // they stored.
        refreshUserInfoView();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_update_user_info;
    }
}
