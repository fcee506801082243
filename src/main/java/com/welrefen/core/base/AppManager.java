/*
 * A process-wide singleton that keeps open activities in the order they were added. addActivity
 * pushes, killActivity removes one and finishes it if it is still alive, and AppExit pops and
 * finishes every entry. The last element is treated as the current page.
 */
package com.welrefen.core.base;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity 栈管理：页面创建时入栈，销毁时出栈；栈顶为当前页面
 */
public class AppManager {

    /**
     * Volatile so that, with the double-checked lock, other threads see a fully built instance.
     */
    private static volatile AppManager instance;

    private final Stack<Activity> mActivityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice creates two entries.
        mActivityStack.add(activity);
    }

    /**
     * 出栈并关闭；页面自己的 onDestroy 中调用时只出栈（已销毁的页面不能再 finish，否则会丢掉被系统回收后待重建的页面）
     */
    public void killActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removes only the first matching entry; an activity that is not present is a no-op.
        mActivityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 当前（栈顶）页面，栈空时为 null
     */
    public Activity getTopActivity() {
        // The most recently added activity is the top.
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    /**
     * 栈中是否有该类的页面
     */
    public boolean hasOpenActivity(Class<?> cls) {
        for (Activity activity : mActivityStack) {
            // Exact class match; subclasses do not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 退出应用：关闭栈中全部页面
     */
    public void AppExit(Context context) {
        // Pops from the top, so the newest are finished first; entries already finishing are still
        // removed.
        while (!mActivityStack.isEmpty()) {
            Activity activity = mActivityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
