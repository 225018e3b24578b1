/*
 * Bottom dialog that offers the camera or the gallery as an image source and hands capture, URI
 * handling and cropping to a ZYGetImg bound to the host activity. The camera path checks the
 * camera and storage permission groups through AndPermission and requests them when they are
 * missing. The gallery path does no check here. The host reads results through getImageUri,
 * cropImage and getCropImagePath, all of which need onCreate to have run, since zyGetImg is
 * created there.
 */
package com.zentevo.hiwill.widget;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.OnClick;

import com.zentevo.base.util.ZYGetImg;
import com.zentevo.hiwill.R;
import com.zentevo.hiwill.base.HWDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

public class TakePictureDialog extends HWDialog {
    private final AppCompatActivity activity;
    private ZYGetImg zyGetImg;
    /**
     * Both permission groups are checked and requested together, so the camera opens only when all
     * of them are granted.
     */
    private final static String[][] PERMISSION = new String[][]{Permission.Group.CAMERA, Permission.Group.STORAGE};

    public TakePictureDialog(AppCompatActivity activity) {
        super(activity, null, R.style.Default_Dialog_Bottom);
        this.activity = activity;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_take_picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravityBottom();
        zyGetImg = new ZYGetImg(activity);
    }

    @OnClick({R.id.btn_from_camera, R.id.btn_from_gallery, R.id.btn_cancel})
    public void onViewClicked(View view) {
        // cancel() runs before the switch, so every button closes the dialog and the cancel button
        // needs no case of its own.
        cancel();
        switch (view.getId()) {
            case R.id.btn_from_gallery:
                zyGetImg.goToGallery();
                break;
            case R.id.btn_from_camera:
                if (AndPermission.hasPermissions(context, PERMISSION)) {
                    zyGetImg.goToCamera();
                } else {
                    AndPermission.with(context)
                            .runtime()
                            .permission(PERMISSION)
                            .rationale((context, data, executor) -> {
                                showToast("需要您授予访问相机的权限");
                                executor.execute();
                            })
                            .onGranted(permissions -> zyGetImg.goToCamera())
                            .onDenied(permissions -> showToast("需要您授予访问相机的权限"))
                            .start();
                }
                break;
        }
    }

    public Uri getImageUri() {
        return zyGetImg.getImageUri();
    }

    public void cropImage(Uri uri) {
        zyGetImg.cropImage(uri);
    }

    public String getCropImagePath() {
        return zyGetImg.getCropImagePath();
    }
}
