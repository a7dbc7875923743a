// Stand-in for ImmersionBar (not served here): status and navigation bar styling, bar sizes and keyboard changes.
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/** init() applies the chosen bar colours and icon shades to the activity's window. */
public class ImmersionBar {
    private static final Map<View, KeyboardWatcher> WATCHERS = new WeakHashMap<>();

    private final Activity activity;
    private boolean transparentStatusBar;
    private boolean statusBarDarkFont;
    private boolean navigationBarDarkIcon;
    private Integer navigationBarColor;
    private boolean keyboardEnable;
    private OnKeyboardListener keyboardListener;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar transparentStatusBar() {
        transparentStatusBar = true;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        statusBarDarkFont = isDarkFont;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean isDarkIcon) {
        navigationBarDarkIcon = isDarkIcon;
        return this;
    }

    public ImmersionBar navigationBarColorInt(int color) {
        navigationBarColor = color;
        return this;
    }

    /** The window resizes for the soft keyboard, so inputs stay above it. */
    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (transparentStatusBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        flags = statusBarDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags = navigationBarDarkIcon ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
        decor.setSystemUiVisibility(flags);
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (keyboardEnable || keyboardListener != null) {
            KeyboardWatcher watcher = WATCHERS.get(decor);
            if (watcher == null) {
                watcher = new KeyboardWatcher(decor);
                WATCHERS.put(decor, watcher);
                decor.getViewTreeObserver().addOnGlobalLayoutListener(watcher);
            }
            watcher.listener = keyboardListener;
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        return systemDimen("status_bar_height", 24);
    }

    public static int getStatusBarHeight(Fragment fragment) {
        return systemDimen("status_bar_height", 24);
    }

    /**
     * Always the system dimension or a 48dp fallback, even on a device with no navigation bar,
     * where the library gives 0.
     */
    public static int getNavigationBarHeight(Activity activity) {
        return systemDimen("navigation_bar_height", 48);
    }

    public static int getNavigationBarWidth(Activity activity) {
        return systemDimen("navigation_bar_width", 48);
    }

    /**
     * When the system resource is missing or zero, this stub falls back to a fixed dp size, where
     * the library gives 0. For example, 24dp at density 2.75 gives round(66.0) = 66 px.
     */
    private static int systemDimen(String name, int fallbackDp) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier(name, "dimen", "android");
        if (id != 0) {
            int px = res.getDimensionPixelSize(id);
            if (px > 0) {
                return px;
            }
        }
        return Math.round(fallbackDp * res.getDisplayMetrics().density);
    }

    /** Reports a keyboard when the window's visible frame ends well above the decor view's bottom. */
    private static class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
        private final View decor;
        private int lastHeight;
        OnKeyboardListener listener;

        KeyboardWatcher(View decor) {
            this.decor = decor;
        }

        @Override
        public void onGlobalLayout() {
            Rect frame = new Rect();
            decor.getWindowVisibleDisplayFrame(frame);
            int covered = decor.getHeight() - frame.bottom;
            int height = covered > decor.getHeight() / 5 ? covered : 0;
            if (height != lastHeight) {
                lastHeight = height;
                if (listener != null) {
                    listener.onKeyboardChange(height > 0, height);
                }
            }
        }
    }
}
