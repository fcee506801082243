/*
 * Inflates each layout of the main resource folder as its own parameterized test, under the app's
 * theme and Robolectric's native graphics. The parameter list comes from listing the layout
 * directory, sorting the file names and mapping each one, stripped of its extension, to its
 * R.layout constant by reflection. The layout's name is both the test's display name and the
 * assertion message, so a failure names its layout.
 */
package com.welrefen.app;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/** Every layout of the app inflates, so that no screen fails for want of a resource or a view class. */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LayoutInflationTest {
    private final String name;
    private final int id;

    public LayoutInflationTest(String name, int id) {
        this.name = name;
        this.id = id;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> layouts() throws ReflectiveOperationException {
        List<Object[]> layouts = new ArrayList<>();
        // The relative path resolves against the working directory, so the tests must run from the
        // module folder.
        String[] files = new File("src/main/res/layout").list();
        Arrays.sort(files);
        for (String file : files) {
            // Cuts at the last dot, so activity_main.xml gives activity_main, the name of its
            // R.layout field.
            String name = file.substring(0, file.lastIndexOf('.'));
            layouts.add(new Object[]{name, R.layout.class.getField(name).getInt(null)});
        }
        return layouts;
    }

    @Test
    public void inflates() {
        // The theme wrapper lets theme attributes in the layouts resolve during inflation.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertNotNull(name, LayoutInflater.from(context).inflate(id, new FrameLayout(context), true));
    }
}
