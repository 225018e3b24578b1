/*
 * Runs a scanner on a fragment: the camera is opened in onResume and released in onPause, and each
 * preview frame is passed to onPreviewFrame while the camera runs. Frames are decoded there as
 * luminance data until one yields text, which goes to the AnalyzeCallback together with a
 * thumbnail, and the analyzed flag then stops further decoding. The view is either a bare
 * SurfaceView or a layout, passed in the arguments, that contains a preview_view surface.
 */
package com.zentevo.zxing.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.zentevo.hiwill.R;

import java.io.IOException;
import java.util.List;

/**
 * Camera scanner: shows the back camera's preview and decodes its frames until one holds a code,
 * then hands the text to the AnalyzeCallback.
 */
public class CaptureFragment extends Fragment implements Camera.PreviewCallback {

    /**
     * While this is null, every frame is ignored.
     */
    private CodeUtils.AnalyzeCallback analyzeCallback;
    private SurfaceView surfaceView;
    private Camera camera;
    /**
     * Read back from the camera after its parameters are applied, because the frames delivered
     * must be wrapped with their real size.
     */
    private int previewWidth, previewHeight;
    /**
     * Set once a frame was decoded, so one scan gives one result.
     */
    private boolean analyzed;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // -1 stands for "no layout given", whether the arguments are missing or lack the LAYOUT_ID
        // key; the fragment then shows only a plain SurfaceView.
        int layoutId = bundle == null ? -1 : bundle.getInt(CodeUtils.LAYOUT_ID, -1);
        if (layoutId == -1) {
            surfaceView = new SurfaceView(getContext());
            return surfaceView;
        }
        View view = inflater.inflate(layoutId, container, false);
        // A custom layout must contain a SurfaceView with this id, or the surface callback below
        // cannot be attached.
        surfaceView = view.findViewById(R.id.preview_view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A camera preview can only use a holder that already has a surface. When the surface
        // appears after openCamera has run, this callback attaches it; the null check covers a
        // surface created while no camera is open.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                if (camera == null) return;
                try {
                    camera.setPreviewDisplay(holder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause frees the camera for other apps and is paired with a fresh open on
        // each resume.
        closeCamera();
    }

    private void openCamera() {
        try {
            // The no-argument open() takes the first back-facing camera and returns null if the
            // device has none; it throws when the camera is busy or access is denied.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        // No back camera, or it is in use elsewhere.
        if (camera == null) return;

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
        // With no usable size, the camera keeps its default preview size.
        if (size != null) {
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
        }
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;

        // Only the on-screen preview is rotated for portrait; frames handed to onPreviewFrame keep
        // the sensor orientation, which is why they are wrapped with the unrotated width and
        // height.
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Registered before startPreview so the very first frames already reach onPreviewFrame.
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    private void closeCamera() {
        if (camera == null) return;
        // The callback is cleared first so that no frame is delivered for a camera that is being
        // released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /**
     * The largest preview size that is no wider than the screen's long side.
     */
    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) return null;
        // Example: on a 1080x2340 screen the limit is 2340, so 3840x2160 is skipped and 1920x1080
        // wins over 1280x720 by area. A limit of 0 turns the filter off, and a list where every
        // width is over the limit gives null.
        int limit = Math.max(ZXingLibrary.screenWidth, ZXingLibrary.screenHeight);
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (limit > 0 && size.width > limit) continue;
            if (best == null || size.width * size.height > best.width * best.height) best = size;
        }
        return best;
    }

    /**
     * Each preview frame (NV21: its first width x height bytes are the luminance) is decoded. A
     * frame without a code waits for the next; a code that cannot be read is a failed scan.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (analyzed || analyzeCallback == null || data == null) return;

        // Wraps the whole frame with no crop and no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewWidth, previewHeight,
                0, 0, previewWidth, previewHeight, false);
        try {
            String result = CodeUtils.decode(source);
            // Set before the callback runs, so frames arriving meanwhile are dropped at the first
            // check.
            analyzed = true;
            Bitmap bitmap = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                    source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            analyzeCallback.onAnalyzeSuccess(bitmap, result);
        } catch (NotFoundException e) {
            // no code in this frame
        } catch (ReaderException e) {
            // NotFoundException is itself a ReaderException, so its catch must come first. Only
            // other read errors, such as checksum or format errors, reach this point; analyzed
            // stays false, so later frames are still decoded and can report again.
            analyzeCallback.onAnalyzeFailed();
        }
    }
}
