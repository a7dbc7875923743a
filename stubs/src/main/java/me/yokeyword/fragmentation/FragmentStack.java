// Stand-in for the Fragmentation library (not served here): the stack operations on one FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Every started fragment is added in its container, the one below is hidden, and the step is one
 * back-stack entry named by the new fragment's class, so popping shows the one below again.
 * Transitions are not animated.
 */
final class FragmentStack {
    private FragmentStack() {
    }

    static String tag(Fragment f) {
        return f.getClass().getName();
    }

    /** Runs what was committed now; inside a running transaction it runs as part of that one. */
    static void executeNow(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            // the manager is already executing and will pick the new transaction up itself
        }
    }

    static void loadRoot(FragmentManager fm, int containerId, SupportFragment root) {
        fm.beginTransaction().add(containerId, root, tag(root)).addToBackStack(tag(root))
                .commitAllowingStateLoss();
        executeNow(fm);
    }

    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, ISupportFragment... roots) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < roots.length; i++) {
            SupportFragment f = (SupportFragment) roots[i];
            ft.add(containerId, f, tag(f));
            if (i != showPosition) {
                ft.hide(f);
            }
        }
        ft.commitAllowingStateLoss();
        executeNow(fm);
    }

    /** The most recently added fragment of this manager, hidden or not. */
    static SupportFragment top(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && !f.isRemoving()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /** The most recently added fragment the user can see in this manager (for back presses). */
    static SupportFragment shownTop(FragmentManager fm) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isRemoving() && !f.isHidden()
                    && f.getUserVisibleHint()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ISupportFragment> T find(FragmentManager fm, Class<T> cls) {
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f.getClass() == cls && !f.isRemoving()) {
                return (T) f;
            }
        }
        return null;
    }

    /** Adds {@code to} on top of {@code fm}'s stack in {@code containerId} and hides the fragment below. */
    static void start(FragmentManager fm, int containerId, SupportFragment to, int launchMode) {
        SupportFragment below = null;
        List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0 && below == null; i--) {
            Fragment f = list.get(i);
            if (f instanceof SupportFragment && f.getId() == containerId && !f.isRemoving()) {
                below = (SupportFragment) f;
            }
        }
        if (launchMode == ISupportFragment.SINGLETASK) {
            ISupportFragment existing = find(fm, to.getClass());
            if (existing != null) {
                popTo(fm, to.getClass(), false);
                return;
            }
        }
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, tag(to));
        if (below != null) {
            ft.hide(below);
        }
        ft.addToBackStack(tag(to)).commitAllowingStateLoss();
        executeNow(fm);
    }

    /**
     * While popping, fragments below the popped ones are shown one entry at a time; none of them
     * is reported visible until the pop is over, and then only the one left on top.
     */
    private static int popping;

    static boolean isPopping() {
        return popping > 0;
    }

    static void pop(FragmentManager fm) {
        popping++;
        try {
            fm.popBackStackImmediate();
        } catch (IllegalStateException alreadyExecuting) {
            fm.popBackStack();
        } finally {
            popping--;
        }
        refreshVisible(fm);
    }

    /** Pops the entries above the newest {@code cls} fragment (and that one too when includeTarget). */
    static void popTo(FragmentManager fm, Class<?> cls, boolean includeTarget) {
        int flags = includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0;
        popping++;
        try {
            fm.popBackStackImmediate(cls.getName(), flags);
        } catch (IllegalStateException alreadyExecuting) {
            fm.popBackStack(cls.getName(), flags);
        } finally {
            popping--;
        }
        refreshVisible(fm);
    }

    private static void refreshVisible(FragmentManager fm) {
        if (isPopping()) {
            return;
        }
        for (Fragment f : fm.getFragments()) {
            if (f instanceof SupportFragment) {
                ((SupportFragment) f).updateSupportVisible();
            }
        }
    }
}
