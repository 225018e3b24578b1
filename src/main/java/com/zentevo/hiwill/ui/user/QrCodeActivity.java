/*
 * Shows the user's access QR code and fetches it again every time the screen resumes. The whole
 * content view is swapped between a success layout and an error layout depending on the reply.
 * onCreate registers an observer on UserModel's QR code response. onResume and the refresh buttons
 * each show progress and call queryQRCode, and the observer then hides progress and builds one of
 * the two views. The generated bitmap is kept in a field so it can be recycled before a new one is
 * drawn and again when the activity is destroyed.
 */
package com.zentevo.hiwill.ui.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindDimen;

import com.google.zxing.WriterException;
import com.zentevo.base.bean.HttpResp;
import com.zentevo.base.util.StatusBarManager;
import com.zentevo.base.util.ZYFile;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWActivity;
import com.zentevo.hiwill.bean.MyQRCode;
import com.zentevo.hiwill.http.HWHttpObserver;
import com.zentevo.hiwill.model.child.UserModel;

public class QrCodeActivity extends HWActivity {


    /**
     * Last QR bitmap given to the image view; recycled before each replacement and in onDestroy.
     */
    private Bitmap bitmap;

    /**
     * Pixel size used for both sides of the QR bitmap, filled from the qr_size dimension by
     * QrCodeActivity_ViewBinding.
     */
    @BindDimen(R.dimen.qr_size)
    int qrSize;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context,QrCodeActivity.class));
    }

    private UserModel userModel;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userModel = getDefaultViewModelProviderFactory().create(UserModel.class);
        // The observer is registered here in onCreate, which runs before the first onResume, so
        // the first reply already has a listener.
        userModel.getQrCodeResp().observe(this,new HWHttpObserver<HttpResp<MyQRCode>>(this){
            @Override
            public void onChanged(HttpResp<MyQRCode> resp) {
                super.onChanged(resp);
                // Progress is dismissed in onChanged after the base handling, so it closes for
                // success and error replies alike.
                QrCodeActivity.this.dismissProgress();
            }

            @Override
            public void onSuccess(HttpResp<MyQRCode> resp) {

                setSuccessView(resp.getData());
            }

            @Override
            public void onError(HttpResp resp) {
                setErrorView();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the code shown is
        // refetched each time the screen comes back.
        showProgress();
        userModel.queryQRCode();
    }

    private void setErrorView(){
        // Passes true here and false in setSuccessView, so the status bar text style follows
        // whichever layout is showing.
        StatusBarManager.setStatusBarTextColor(getWindow(),true);
        // setContentView discards the previous views, so the back and refresh listeners must be
        // attached again on every switch.
        setContentView(R.layout.activity_my_qr_code_error);
        findViewById(R.id.btn_back).setOnClickListener(onClickListener);
        findViewById(R.id.btn_refresh).setOnClickListener(view -> {
            showProgress();
            userModel.queryQRCode();
        });
    }


    /**
     * 设置成功时的界面
     */
    private void setSuccessView(MyQRCode myQRCode){
        // Same rebuild as setErrorView: a new layout, so the view lookups and listeners below are
        // redone for each reply.
        StatusBarManager.setStatusBarTextColor(getWindow(),false);
        setContentView(R.layout.activity_qr_code);

        TextView tvHint = findViewById(R.id.tv_hint);
        ImageView ivQrCode = findViewById(R.id.iv_qr_code);
        TextView tvWarning = findViewById(R.id.tv_warning);

        findViewById(R.id.btn_back).setOnClickListener(onClickListener);
        findViewById(R.id.btn_refresh).setOnClickListener((v) -> {
            showProgress();
            userModel.queryQRCode();
        });

        // Only status 1 draws a code; any other value shows the empty-code icon and the
        // explanatory texts.
        if (myQRCode.getStatus() == 1){
            tvHint.setText("请将二维码对准门禁摄像头");
            tvWarning.setText("请在课程门禁授权有效期内使用");

            //生成二维码
            if (bitmap != null){
                // The old bitmap is freed before a new one is made, so repeated refreshes do not
                // keep earlier bitmaps in memory.
                bitmap.recycle();
                bitmap = null;
            }
            try {
                // Encodes getCode into a square bitmap qrSize pixels wide and high.
                bitmap = ZYFile.createQRCode(myQRCode.getCode(),qrSize);
            } catch (WriterException e) {
                // On an encoding failure the field stays null, and the finally block still sets
                // it, leaving the image view blank.
                bitmap = null;
            }finally {
                // FIT_XY stretches the bitmap to the view's bounds whether or not it was created.
                ivQrCode.setScaleType(ImageView.ScaleType.FIT_XY);
                ivQrCode.setImageBitmap(bitmap);
            }
        }else {
            tvHint.setText("当前无有效二维码");
            tvWarning.setText("当前无预约数据或未在有效的开课时间范围内。如需要预约，请在开放课程或实验预约模块申请。");
            // CENTER_INSIDE keeps the placeholder icon at its own aspect ratio, unlike the
            // stretched QR bitmap.
            ivQrCode.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivQrCode.setImageResource(R.mipmap.icon_qr_code_null);//设置为空二维码图片
        }
    }

    /**
     * One listener shared by the back buttons of both layouts.
     */
    private View.OnClickListener onClickListener = v->
            finish();

    @Override
    protected int getLayoutID() {
        // Layout id reported to the base activity; the response observer later replaces the
        // content with the success or error layout.
        return R.layout.activity_qr_code;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the last bitmap's pixel memory when the screen goes away.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
