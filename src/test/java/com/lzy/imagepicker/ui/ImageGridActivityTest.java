package com.lzy.imagepicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;
import com.welrefen.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageGridActivityTest {

    /** The media store: one row per image file, newest first. */
    public static class FakeMediaProvider extends ContentProvider {
        static final List<File> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < FILES.size(); i++) {
                File f = FILES.get(i);
                List<Object> row = new ArrayList<>();
                for (String column : projection) {
                    row.add(column.equals(MediaStore.Images.Media.DATA) ? f.getAbsolutePath()
                            : column.equals(MediaStore.Images.Media.DISPLAY_NAME) ? f.getName()
                            : column.equals(MediaStore.Images.Media.MIME_TYPE) ? "image/png"
                            : column.equals(MediaStore.Images.Media.DATE_ADDED) ? 1000 - i
                            : column.equals(MediaStore.Images.Media.WIDTH) ? 400
                            : column.equals(MediaStore.Images.Media.HEIGHT) ? 300 : f.length());
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private final List<String> displayed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        FakeMediaProvider.FILES.clear();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        Paint red = new Paint();
        red.setColor(Color.RED);
        for (String name : new String[]{"c.png", "b.png", "a.png"}) {
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            new Canvas(bitmap).drawRect(50, 0, 350, 300, red);
            File file = new File(dir, name);
            FileOutputStream os = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            os.close();
            FakeMediaProvider.FILES.add(file);
        }
        FakeMediaProvider.FILES.add(new File(dir, "deleted.png"));
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ImagePicker.getInstance().setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
                displayed.add(new File(path).getName());
            }
        });
    }

    private static List<String> names(List<ImageItem> items) {
        List<String> names = new ArrayList<>();
        for (ImageItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    /** After-sales photos: multi mode up to the limit, returned as extra_result_items with code 1004. */
    @Test
    public void multiModeReturnsTheToggledImagesUpToTheLimit() {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setMultiMode(true);
        picker.setShowCamera(true);
        picker.setSelectLimit(2);
        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.imagepicker_grid);
        assertEquals(4, grid.getAdapter().getCount());
        // cell 0 is the camera; the missing file is left out
        grid.performItemClick(null, 3, 3);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        grid.performItemClick(null, 3, 3);
        grid.performItemClick(null, 2, 2);
        activity.findViewById(R.id.imagepicker_btn_ok).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadow.getResultCode());
        @SuppressWarnings("unchecked")
        List<ImageItem> items = (List<ImageItem>) shadow.getResultIntent().getSerializableExtra("extra_result_items");
        assertEquals(Arrays.asList("c.png", "b.png"), names(items));
        assertEquals(400, items.get(0).width);
        assertTrue(activity.isFinishing());
        assertTrue(displayed.contains("a.png"));
    }

    /** Avatar: single mode with a circle crop saved as a 200x200 rectangle, read from getSelectedImages. */
    @Test
    public void singleModeReturnsTheTappedImageCroppedToTheOutputSize() throws Exception {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setMultiMode(false);
        picker.setShowCamera(false);
        picker.setCrop(true);
        picker.setSaveRectangle(true);
        picker.setStyle(CropImageView.Style.CIRCLE);
        picker.setOutPutX(200);
        picker.setOutPutY(200);
        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.imagepicker_grid);
        grid.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();

        assertEquals(ImagePicker.RESULT_CODE_ITEMS, shadowOf(activity).getResultCode());
        List<ImageItem> items = picker.getSelectedImages();
        assertEquals(1, items.size());
        Bitmap cropped;
        try (FileInputStream in = new FileInputStream(items.get(0).path)) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // the centred square of the 400x300 image is red, its blue side strips are cut off
        for (int x : new int[]{1, 100, 198}) {
            int pixel = cropped.getPixel(x, 100);
            assertTrue(Color.red(pixel) > 230 && Color.blue(pixel) < 25);
        }
    }

    /** Preview: deleting the shown photo and going back answers 1005 with the rest. */
    @Test
    public void previewDeletesTheShownImageAndReturnsTheRest() {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c"}) {
            ImageItem item = new ImageItem();
            item.name = name;
            item.path = "/sdcard/" + name + ".jpg";
            items.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewDelActivity.class)
                .putExtra("selected_image_position", 1).putExtra("extra_image_items", items);
        ImagePreviewDelActivity activity = Robolectric.buildActivity(ImagePreviewDelActivity.class, intent).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.imagepicker_title);
        assertEquals("2/3", title.getText().toString());
        activity.findViewById(R.id.imagepicker_btn_del).performClick();
        assertEquals("2/2", title.getText().toString());
        activity.findViewById(R.id.imagepicker_btn_back).performClick();

        assertEquals(ImagePicker.RESULT_CODE_BACK, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        List<ImageItem> rest = (List<ImageItem>) shadowOf(activity).getResultIntent().getSerializableExtra("extra_image_items");
        assertEquals(Arrays.asList("a", "c"), names(rest));
        assertEquals(3, items.size());
    }
}
