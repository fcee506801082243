/*
 * Renders a CODE_128 barcode bitmap with ZXing. createBarCode checks its input, encodes with zero
 * margin and turns the bit matrix into pixels through RxQRCode.toBitmap, returning null on bad
 * input or an encoding failure. Builder collects content, colours and size with defaults of
 * 1000×300 black on white, and into creates the bitmap and sets it on an ImageView when one is
 * given.
 */
package com.welrefen.app.util.zxing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.util.EnumMap;
import java.util.Map;

/**
 * 条形码图片(CODE_128)
 * <pre>
 * RxBarCode.builder(code).backColor(Color.WHITE).codeColor(Color.BLACK).codeWidth(900).codeHeight(180).into(imageView);
 * </pre>
 */
public class RxBarCode {

    public static Builder builder(String content) {
        return new Builder(content);
    }

    /**
     * 生成条形码，内容为空或含有 CODE_128 不能编码的字符时返回 null
     */
    public static Bitmap createBarCode(String content, int width, int height, int codeColor, int backColor) {
        // Null or empty content and non-positive sizes return null before any encoding.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Margin 0 removes the blank quiet zone at the sides, so the bars start at the bitmap's
        // left edge.
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            // The bitmap takes the size of the matrix ZXing returns, which can differ from the
            // requested width.
            BitMatrix matrix = new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height, hints);
            return RxQRCode.toBitmap(matrix, codeColor, backColor);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class Builder {
        private String mContent;
        private int mBackColor = Color.WHITE;
        private int mCodeColor = Color.BLACK;
        private int mCodeWidth = 1000;
        private int mCodeHeight = 300;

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

        public Builder codeWidth(int codeWidth) {
            mCodeWidth = codeWidth;
            return this;
        }

        public Builder codeHeight(int codeHeight) {
            mCodeHeight = codeHeight;
            return this;
        }

        public Bitmap into(ImageView imageView) {
            Bitmap bitmap = createBarCode(mContent, mCodeWidth, mCodeHeight, mCodeColor, mBackColor);
            if (imageView != null) {
                // A null bitmap is also set, which clears the ImageView when generation fails.
                imageView.setImageBitmap(bitmap);
            }
            return bitmap;
        }
    }
}
