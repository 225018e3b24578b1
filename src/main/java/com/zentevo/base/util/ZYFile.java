/*
 * Resolves one root folder for the app's files and builds every other path under it. init must run
 * before the other helpers, because it stores the root in a static field that createLocalDir,
 * createLocalFile, getLocalDir and the free-space query all read; until then the root is null.
 * File sizes come from a recursive walk of a file tree. formatFileSize turns a byte count into
 * text, and both the path-based getFileSize and the free-space query use it. Asset copying and QR
 * rendering use no shared state.
 */
package com.zentevo.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.StatFs;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * The app's own folder on the device: sub folders, sizes, asset copies and QR bitmaps.
 */
public class ZYFile {
    private static final ZYFile INSTANCE = new ZYFile();

    /**
     * Static even though the class is reached through its singleton, so the static and instance
     * helpers share the same root.
     */
    private static String localDir;

    public static ZYFile getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // App-specific external storage is preferred; getExternalFilesDir returns null when that
        // storage is unavailable, and the internal files folder is used instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        localDir = dir.getAbsolutePath();
    }

    /**
     * The app's root folder, without a trailing separator.
     */
    public static String getLocalDir() {
        return localDir;
    }

    /**
     * Creates the sub folder when missing and returns its absolute path.
     */
    public String createLocalDir(String sub) {
        File dir = new File(localDir, sub);
        // mkdirs also creates any missing parent folders; its boolean result is not checked, so
        // the path is returned whether or not a folder had to be made.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static File createLocalFile(String dir, String name) {
        File folder = new File(localDir, dir);
        folder.mkdirs();
        return new File(folder, name);
    }

    /**
     * Bytes under a file or folder.
     */
    public long getFileSize(File file) {
        // Null and missing files count as zero bytes. A folder sums its children recursively, and
        // a folder whose listFiles returns null adds nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    public String getFileSize(String path) {
        return formatFileSize(getFileSize(new File(path)));
    }

    public String formatFileSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds are powers of 1024, and larger units show two decimals: 1536 bytes gives 1536
        // / 1024.0 = 1.5, shown as "1.50KB", while 1023 stays "1023B" with no decimals.
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }

    public String getAvailableInternalMemorySize() {
        // Free space on the volume that holds the root folder: available blocks times block size,
        // both taken as long so large volumes do not overflow.
        StatFs stat = new StatFs(localDir);
        return formatFileSize(stat.getAvailableBlocksLong() * stat.getBlockSizeLong());
    }

    public void copyFilesFromAssets(Context context, String assetPath, String destPath) {
        // try-with-resources closes both streams. An IOException is printed and swallowed, so the
        // caller gets no signal of failure.
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap createQRCode(String content, int size) throws WriterException {
        // The matrix is requested as a size-by-size square. Each cell becomes one pixel, black
        // where the module is set and white elsewhere, stored row by row at index y * size + x.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size);
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
