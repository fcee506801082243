// Stand-in for ImagePicker (com.lzy.imagepicker.ui.ImageGridActivity): a grid of the device's images from the media
// store (newest first, camera cell first when ImagePicker.isShowCamera). Multi mode toggles up to the select limit and
// returns on 完成; single mode returns the tapped image, first cropped (centred to the crop frame's shape and scaled to
// the output size) when ImagePicker.isCrop. The result is RESULT_CODE_ITEMS with the items in EXTRA_RESULT_ITEMS and in
// ImagePicker.getSelectedImages().
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.welrefen.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This stub shows every image in one grid, with no folder chooser and no preview screen, both of
 * which the library's grid screen offers.
 */
public class ImageGridActivity extends Activity {

    private static final int REQUEST_CAMERA = 1001;
    private static final String KEY_CAMERA_URI = "camera_uri";
    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED};

    private ImagePicker mImagePicker;
    private final ArrayList<ImageItem> mImages = new ArrayList<>();
    private GridAdapter mAdapter;
    private Button mBtnOk;
    private Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imagepicker_activity_image_grid);
        mImagePicker = ImagePicker.getInstance();
        if (savedInstanceState == null) {
            mImagePicker.getSelectedImages().clear();
        } else {
            mCameraUri = savedInstanceState.getParcelable(KEY_CAMERA_URI);
        }
        findViewById(R.id.imagepicker_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnOk = (Button) findViewById(R.id.imagepicker_btn_ok);
        mBtnOk.setVisibility(mImagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelected();
            }
        });
        GridView grid = (GridView) findViewById(R.id.imagepicker_grid);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onCellClick(position);
            }
        });
        loadImages();
        updateOkButton();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_CAMERA_URI, mCameraUri);
    }

    private void loadImages() {
        mImages.clear();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = readItem(cursor);
                if (item.path != null && new File(item.path).exists()) {
                    mImages.add(item);
                }
            }
        } catch (SecurityException e) {
            // Without read permission this stub only shows a toast and leaves the grid empty. The
            // library's grid screen asks for the storage permission at runtime instead.
            Toast.makeText(this, "没有读取图片的权限", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private static ImageItem readItem(Cursor cursor) {
        ImageItem item = new ImageItem();
        item.name = cursor.getString(0);
        item.path = cursor.getString(1);
        item.size = cursor.getLong(2);
        item.width = cursor.getInt(3);
        item.height = cursor.getInt(4);
        item.mimeType = cursor.getString(5);
        item.addTime = cursor.getLong(6);
        return item;
    }

    private int cameraCells() {
        return mImagePicker.isShowCamera() ? 1 : 0;
    }

    private void onCellClick(int position) {
        if (position < cameraCells()) {
            takePicture();
            return;
        }
        ImageItem item = mImages.get(position - cameraCells());
        ArrayList<ImageItem> selected = mImagePicker.getSelectedImages();
        if (!mImagePicker.isMultiMode()) {
            selected.clear();
            selected.add(item);
            returnSelected();
        } else if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= mImagePicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + mImagePicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item);
        }
        mAdapter.notifyDataSetChanged();
        updateOkButton();
    }

    private void updateOkButton() {
        int count = mImagePicker.getSelectedImages().size();
        mBtnOk.setEnabled(count > 0);
        mBtnOk.setText(count > 0 ? "完成(" + count + "/" + mImagePicker.getSelectLimit() + ")" : "完成");
    }

    /**
     * The photo is written to a new media store entry, which is removed again if the camera is cancelled.
     */
    private void takePicture() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法使用相机", Toast.LENGTH_SHORT).show();
            return;
        }
        mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (mCameraUri == null) {
            Toast.makeText(this, "无法使用相机", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || mCameraUri == null) {
            return;
        }
        ImageItem photo = null;
        if (resultCode == RESULT_OK) {
            Cursor cursor = getContentResolver().query(mCameraUri, PROJECTION, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    photo = readItem(cursor);
                }
                cursor.close();
            }
        }
        if (photo == null) {
            getContentResolver().delete(mCameraUri, null, null);
            mCameraUri = null;
            return;
        }
        mCameraUri = null;
        ArrayList<ImageItem> selected = mImagePicker.getSelectedImages();
        if (!mImagePicker.isMultiMode()) {
            selected.clear();
        }
        if (selected.size() < mImagePicker.getSelectLimit()) {
            selected.add(photo);
        }
        returnSelected();
    }

    private void returnSelected() {
        ArrayList<ImageItem> selected = mImagePicker.getSelectedImages();
        // This stub crops without asking the user, taking the centred part of the image. The
        // library instead opens its crop screen, where the user moves and scales the image inside
        // the focus frame before it is saved.
        if (!mImagePicker.isMultiMode() && mImagePicker.isCrop() && selected.size() == 1) {
            ImageItem cropped = crop(selected.get(0));
            if (cropped == null) {
                Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.set(0, cropped);
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(selected)));
        finish();
    }

    /**
     * The largest centred part of the image in the crop frame's shape (a circle frame is square), scaled to the output
     * size into a new file; a circle not saved as rectangle has its corners cleared (PNG).
     */
    private ImageItem crop(ImageItem item) {
        int outX = mImagePicker.getOutPutX();
        int outY = mImagePicker.getOutPutY();
        boolean circleFrame = mImagePicker.getStyle() == CropImageView.Style.CIRCLE;
        float aspect = circleFrame ? 1f : mImagePicker.getFocusWidth() / (float) mImagePicker.getFocusHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(item.path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth / outX, options.outHeight / outY));
        options.inJustDecodeBounds = false;
        Bitmap source = decode(item.path, options);
        if (source == null) {
            return null;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = w / (float) h > aspect ? Math.round(h * aspect) : w;
        int cropH = w / (float) h > aspect ? h : Math.round(w / aspect);
        Rect from = new Rect((w - cropW) / 2, (h - cropH) / 2, (w - cropW) / 2 + cropW, (h - cropH) / 2 + cropH);
        Bitmap out = Bitmap.createBitmap(outX, outY, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        boolean clearCorners = circleFrame && !mImagePicker.isSaveRectangle();
        if (clearCorners) {
            canvas.drawOval(new RectF(0, 0, outX, outY), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(source, from, new Rect(0, 0, outX, outY), paint);
        source.recycle();
        File dir = new File(getCacheDir(), "imagepicker");
        File file = new File(dir, "crop_" + System.currentTimeMillis() + (clearCorners ? ".png" : ".jpg"));
        FileOutputStream os = null;
        try {
            dir.mkdirs();
            os = new FileOutputStream(file);
            out.compress(clearCorners ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return null;
        } finally {
            out.recycle();
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
        ImageItem cropped = new ImageItem();
        cropped.name = file.getName();
        cropped.path = file.getAbsolutePath();
        cropped.size = file.length();
        cropped.width = outX;
        cropped.height = outY;
        cropped.mimeType = clearCorners ? "image/png" : "image/jpeg";
        cropped.addTime = System.currentTimeMillis() / 1000;
        return cropped;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cameraCells() + mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraCells() ? null : mImages.get(position - cameraCells());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.imagepicker_item_image, parent, false);
            int size = (parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels) / 3;
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            ImageView thumb = (ImageView) view.findViewById(R.id.imagepicker_iv_thumb);
            CheckBox check = (CheckBox) view.findViewById(R.id.imagepicker_cb_check);
            ImageItem item = (ImageItem) getItem(position);
            if (item == null) {
                thumb.setScaleType(ImageView.ScaleType.CENTER);
                thumb.setImageResource(android.R.drawable.ic_menu_camera);
                check.setVisibility(View.GONE);
                return view;
            }
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumb.setImageDrawable(null);
            if (mImagePicker.getImageLoader() != null) {
                mImagePicker.getImageLoader().displayImage(ImageGridActivity.this, item.path, thumb, size, size);
            }
            check.setVisibility(mImagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
            check.setChecked(mImagePicker.getSelectedImages().contains(item));
            return view;
        }
    }
}
