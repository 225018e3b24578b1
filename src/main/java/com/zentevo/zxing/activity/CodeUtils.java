package com.zentevo.zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Helpers of the scanner: the custom layout of a CaptureFragment and the decoding of one picture.
 */
public class CodeUtils {

    public static final String LAYOUT_ID = "layout_id";

    /**
     * The scanner shows the given layout instead of its own.
     */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        if (captureFragment == null || layoutId == -1) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /**
     * Decodes the code in a picture. Throws NotFoundException when the picture holds no code, and
     * another ReaderException when a code is found but cannot be read.
     */
    static String decode(LuminanceSource source) throws ReaderException {
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result result = new MultiFormatReader().decode(binaryBitmap);
        return result.getText();
    }

    /**
     * Answers the outcome of a scan.
     */
    public interface AnalyzeCallback {

        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
