/*
 * Renders QR code bitmaps with ZXing and holds toBitmap, the BitMatrix-to-Bitmap conversion that
 * RxBarCode also calls. creatQRCode checks its input, encodes as UTF-8 with a one-module margin
 * into a side×side matrix and returns null on failure. Builder defaults to 800 px, black on white,
 * and into sets the result on an ImageView when one is given.
 */
package com.welrefen.app.util.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * 二维码图片
 * <pre>
 * RxQRCode.builder(code).backColor(Color.WHITE).codeColor(Color.BLACK).codeSide(600).into(imageView);
 * </pre>
 */
public class RxQRCode {

    public static Builder builder(String content) {
        return new Builder(content);
    }

    /**
     * 生成边长为 side 的二维码，内容为空或无法编码时返回 null
     */
    public static Bitmap creatQRCode(String content, int side, int codeColor, int backColor) {
        if (content == null || content.isEmpty() || side <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 makes non-ASCII text such as Chinese encode as UTF-8 bytes.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A quiet zone one module wide surrounds the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, side, side, hints);
            return toBitmap(matrix, codeColor, backColor);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    static Bitmap toBitmap(BitMatrix matrix, int codeColor, int backColor) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // One int per pixel in row-major order, so index y*width+x matches setPixels with stride
        // width; set modules get codeColor, the rest backColor, and an 800×800 matrix needs 640000
        // ints.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? codeColor : backColor;
            }
        }
        // ARGB_8888 keeps alpha, so a transparent backColor stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static class Builder {
        private String mContent;
        private int mBackColor = Color.WHITE;
        private int mCodeColor = Color.BLACK;
        private int mCodeSide = 800;

        Builder(String content) {
            mContent = content;
        }

        public Builder backColor(int backColor) {
            mBackColor = backColor;
            return this;
        }

        public Builder codeColor(int codeColor) {
            mCodeColor = codeColor;
            return this;
        }

        public Builder codeSide(int codeSide) {
            mCodeSide = codeSide;
            return this;
        }

        public Bitmap into(ImageView imageView) {
            Bitmap bitmap = creatQRCode(mContent, mCodeSide, mCodeColor, mBackColor);
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            // The bitmap is returned, and set on the view, even when it is null.
            return bitmap;
        }
    }
}
