/*
 * Writes images to disk as JPEG. compressNoteImage downsamples a source file by a power of two and
 * saves it in the folder from getImageDir. saveImageToGallery writes a bitmap at full quality into
 * a shared pictures folder and asks the media scanner to index it. Both close their stream through
 * closeQuietly.
 */
package com.welrefen.app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩与保存
 */
public class ImageSizeUtil {

    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 压缩图片目录(应用私有目录下的 image)，不存在时创建
     */
    public static String getImageDir(Context context) {
        // getExternalFilesDir can return null when shared storage is unavailable; the internal
        // files dir is used then.
        File root = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /**
     * 按最长边 1280 缩小后以 JPEG 保存到 {@link #getImageDir(Context)}
     *
     * @param srcPath  原图路径
     * @param fileName 保存的文件名
     * @param quality  JPEG 质量 0-100
     * @return 压缩后的路径
     * @throws FileNotFoundException 原图读不出或无法写入
     */
    public static String compressNoteImage(Context context, String srcPath, String fileName, int quality)
            throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int inSampleSize = 1;
        // Example: for a 4000 px longest side, 4000 / 2 = 2000 >= 1280 gives sample 2; 4000 / 4 =
        // 1000 < 1280 stops, so decoding is at 2000 px. The result can stay above 1280 but below
        // 2560. An unreadable file leaves outWidth negative, so the loop doesn't run and the
        // second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / (inSampleSize * 2) >= MAX_SIDE) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new FileNotFoundException(srcPath);
        }
        // An existing file with this name is overwritten.
        File file = new File(getImageDir(context), fileName);
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        } finally {
            // Runs even if compress throws, so the stream is closed and the bitmap's pixels are
            // freed.
            closeQuietly(outputStream);
            bitmap.recycle();
        }
        return file.getPath();
    }

    /**
     * 保存到相册(公共图片目录)并通知媒体库
     *
     * @return 保存的路径，失败时为 null
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jbaobao");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Named by the current epoch millis.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(outputStream);
        }
        // Sent only after the write succeeded; the bitmap is not recycled here and stays the
        // caller's.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getPath();
    }

    private static void closeQuietly(FileOutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
