/*
 * Starts camera, gallery and crop screens for results, and keeps the Uris that join those steps.
 * goToCamera and goToGallery set isCamera and a fresh local imageUri. The caller then passes the
 * picked or captured Uri to cropImage(Uri), which for gallery content first copies it into the
 * file behind imageUri. The crop writes to cropImageUri, and getCropImagePath turns that into a
 * file path. Each request starts from the fragment when one was given, otherwise from the
 * activity, so results come back to that component.
 */
package com.zentevo.base.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.util.FileUtils;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ZYGetImg {
    /**
     * Used for both aspect values, so the crop is 1:1 and the output is 720x720.
     */
    public final static int DEFAULT_ASPECT_SQUARE = 1;//裁剪比为正方形

    /**
     * Request codes for startActivityForResult; the result handler of the launching component
     * compares against them.
     */
    public final static int GET_FROM_CAMERA = 17; //相机
    public final static int GET_FROM_GALLERY = 18; //相册
    public final static int CROP_PICTURE = 19; //裁切

    private static final String TAG = "ZYGetImg";
    private final Fragment fragment;
    private final Activity activity;

    /**
     * Local temp file Uri from setImageUri: the camera writes its photo here, and gallery content
     * is copied here before cropping.
     */
    private Uri imageUri;
    /**
     * Output target of the last crop request, read later by getCropImagePath.
     */
    private Uri cropImageUri;
    /**
     * Set by the last goToCamera or goToGallery call; cropImage(Uri) uses it to decide whether to
     * copy first.
     */
    private boolean isCamera;

    public ZYGetImg(Activity activity) {
        this(activity, null);
    }

    public ZYGetImg(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public void goToCamera() {
        isCamera = true;
        // The current millisecond count makes a new file name for each capture.
        setImageUri("temp_" + System.currentTimeMillis());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to imageUri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        if (fragment != null) fragment.startActivityForResult(intent, GET_FROM_CAMERA);
        else activity.startActivityForResult(intent, GET_FROM_CAMERA);
    }

    public void goToGallery() {
        isCamera = false;
        // Gallery also prepares imageUri, because cropImage(Uri) copies the picked content into
        // that file.
        setImageUri("temp_" + System.currentTimeMillis());
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (fragment != null) fragment.startActivityForResult(intent, GET_FROM_GALLERY);
        else activity.startActivityForResult(intent, GET_FROM_GALLERY);
    }

    public void cropImage(Uri uri) {
        if (!isCamera && uri.toString().startsWith("content://")) {
            try {
                InputStream inputStream = activity.getContentResolver().openInputStream(uri);
                // The last path segment of imageUri becomes the name of the local copy.
                String[] split = imageUri.getPath().split("/");
                File localFile = ZYFile.createLocalFile("image", split[split.length - 1]);
                if (inputStream != null && localFile != null) {
                    FileUtils.copy(inputStream, localFile);
                    inputStream.close();
                }
                cropImage(imageUri, DEFAULT_ASPECT_SQUARE, DEFAULT_ASPECT_SQUARE);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else cropImage(uri, DEFAULT_ASPECT_SQUARE, DEFAULT_ASPECT_SQUARE);
    }

    public void cropImage(Uri uri, int x, int y) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        // 开启临时访问权限
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.setDataAndType(uri, "image/*");
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", x);
        cropIntent.putExtra("aspectY", y);
        cropIntent.putExtra("outputX", 720);
        // Height follows the aspect with integer division: x=1,y=1 gives 720; x=4,y=3 gives
        // 720*3/4 = 540.
        cropIntent.putExtra("outputY", 720 * y / x);
        cropIntent.putExtra("scale", true);
        // With return-data false, the cropped image goes to EXTRA_OUTPUT rather than into the
        // result intent.
        cropIntent.putExtra("return-data", false);
        cropIntent.putExtra("noFaceDetection", false);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        String timeStr = String.valueOf(System.currentTimeMillis());
        // From API 29 the output is a new MediaStore image row; DATE_ADDED is in seconds, hence
        // millis / 1000.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + timeStr + ".jpeg");
            values.put(MediaStore.Images.Media.DATE_ADDED, Long.parseLong(timeStr) / 1000);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            cropImageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            File myDir = new File(Environment.getExternalStorageDirectory(), "HiWill");
            // If the folder can't be created, cropImageUri keeps its previous value.
            if (myDir.exists() || myDir.mkdirs()) {
                cropImageUri = Uri.fromFile(new File(myDir, "IMG_" + timeStr + ".jpeg"));
            }
        }
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        if (fragment != null) fragment.startActivityForResult(cropIntent, CROP_PICTURE);
        else activity.startActivityForResult(cropIntent, CROP_PICTURE);
    }

    /**
     * Below API 29 this returns the path of the file Uri. From 29 it copies the MediaStore content
     * to a new temp_crop_ file and returns that path. It returns null when no crop was requested
     * or the copy throws.
     */
    public String getCropImagePath() {
        if (cropImageUri != null) {
            // Android 10之前可以通过uri获取真实路径
            if (Build.VERSION.SDK_INT < 29) return cropImageUri.getPath();

            try {
                InputStream inputStream = activity.getContentResolver().openInputStream(cropImageUri);
                String fileName = "temp_crop_" + System.currentTimeMillis() + ".jpg";
                File localFile = ZYFile.createLocalFile("image", fileName);
                if (inputStream != null && localFile != null) {
                    FileUtils.copy(inputStream, localFile);
                    inputStream.close();
                }
                return ZYFile.getLocalDir() + "/image/" + fileName;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Creates name + ".jpeg" under the local "image" folder and turns it into a Uri through
     * AndPermission, using the fragment when present.
     */
    public void setImageUri(String name) {
        File file = ZYFile.createLocalFile("image", name + ".jpeg");
        if (fragment != null) imageUri = AndPermission.getFileUri(fragment, file);
        else imageUri = AndPermission.getFileUri(activity, file);
    }

    public Uri getImageUri() {
        return imageUri;
    }

}
