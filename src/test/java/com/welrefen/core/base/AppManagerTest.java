/*
 * Uses the AppManager singleton as a stack of open activities. addActivity pushes and
 * getTopActivity reads the most recent. killActivity removes an activity, finishing it unless it
 * was already destroyed. AppExit here finishes the remaining activity and empties the stack.
 */
package com.welrefen.core.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    /**
     * Two distinct subclasses let hasOpenActivity tell them apart.
     */
    public static class FirstActivity extends Activity {
    }

    public static class SecondActivity extends Activity {
    }

    @Test
    public void keepsTheOpenActivitiesAsAStack() {
        AppManager manager = AppManager.getInstance();
        Activity first = Robolectric.buildActivity(FirstActivity.class).create().get();
        Activity second = Robolectric.buildActivity(SecondActivity.class).create().get();
        manager.addActivity(first);
        manager.addActivity(second);

        assertSame(second, manager.getTopActivity());
        assertTrue(manager.hasOpenActivity(FirstActivity.class));
        // the exact class counts, not a super class
        assertFalse(manager.hasOpenActivity(Activity.class));

        manager.killActivity(second);
        // killActivity finishes the activity as well as removing it.
        assertTrue(second.isFinishing());
        assertSame(first, manager.getTopActivity());
        assertFalse(manager.hasOpenActivity(SecondActivity.class));

        // an activity destroyed by the system (not finishing) only leaves the stack, so it can be recreated
        Activity reclaimed = Robolectric.buildActivity(SecondActivity.class).create().destroy().get();
        manager.addActivity(reclaimed);
        manager.killActivity(reclaimed);
        assertFalse(reclaimed.isFinishing());
        assertSame(first, manager.getTopActivity());

        manager.AppExit(first);
        assertTrue(first.isFinishing());
        // An empty stack gives null rather than an exception.
        assertNull(manager.getTopActivity());
    }
}
