/*
 * Produces a still image for a video file or URL, saves it as a JPEG, and reads a video's length.
 * createVideoThumbnail drives MediaMetadataRetriever through reflection: it prefers the picture
 * embedded in the file and falls back to a grabbed frame. compressVideoImage writes that bitmap
 * into the directory returned by ImageSizeUtil.getImageDir and returns the new file's path.
 * getPlayTime prepares a MediaPlayer to read the duration in milliseconds. On the exceptions they
 * catch, the methods log and return null or 0 rather than throwing.
 */
package com.welrefen.app.module.note.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

import com.welrefen.app.util.ImageSizeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class VideoThumbHelper {


    /**
     * 视频缩略图：优先取内嵌封面，没有再截取一帧
     */
    public static Bitmap createVideoThumbnail(String url) {
        Class<?> clazz = null;
        Object instance = null;
        try {
            // The retriever is reached only by reflection, so a missing class or method lands in
            // one of the catch blocks below and the method returns null.
            clazz = Class.forName("android.media.MediaMetadataRetriever");
            instance = clazz.newInstance();
            Method method = clazz.getMethod("setDataSource", String.class);
            method.invoke(instance, url);
            // 先取内嵌图片，失败再调用 getFrameAtTime 截帧
            byte[] img = (byte[]) clazz.getMethod("getEmbeddedPicture").invoke(instance);
            if (img != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                // decodeByteArray returns null for bytes it cannot decode, so an unreadable cover
                // falls through to the frame grab instead of being returned.
                if (bitmap != null)
                    return bitmap;
            }
            // getFrameAtTime may itself return null, and that null is passed straight to the
            // caller.
            return (Bitmap) clazz.getMethod("getFrameAtTime").invoke(instance);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } finally {
            // Runs after the returns above as well as after the catches, so the retriever is
            // released on every path where it was created. Any error from release is swallowed so
            // it cannot replace the bitmap being returned.
            try {
                if (instance != null) {
                    clazz.getMethod("release").invoke(instance);
                }
            } catch (Exception e) {
            }
        }
        // Reached only after one of the catch blocks has logged an exception.
        return null;
    }

    public static String compressVideoImage(Context ctx, String url, int quality) {
        //视频缩略图
        String compressUrl = null;
        Bitmap bitmap = createVideoThumbnail(url);
        if (bitmap != null) {
            // The name varies only by the current millisecond, so two calls within the same
            // millisecond target the same file.
            String fileName = "j-bao-bao-" + System.currentTimeMillis() + ".jpg";
            String folderImage = ImageSizeUtil.getImageDir(ctx);
            File compressDir = new File(folderImage);
            File compressFile = new File(compressDir, fileName);
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(compressFile);
                // quality is passed through to Bitmap.compress, which expects 0 to 100.
                // compressUrl is assigned only after compress returns, so it stays null if the
                // file could not be opened.
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                compressUrl = compressFile.getPath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return compressUrl;
    }

    /**
     * mUri is treated as a local file path, not a content or network URI.
     */
    public static long getPlayTime(String mUri) {
        long duration = 0;
        MediaPlayer mediaPlayer = null;
        try {
            File file = new File(mUri);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(file.getPath());
            // prepare blocks until the media is parsed. If it or setDataSource throws IOException,
            // duration stays 0, and release in finally still frees the player.
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        return duration;
    }

}
