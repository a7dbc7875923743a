// Stand-in for the Fragmentation library (not served here): an AppCompatActivity that hosts a fragment stack.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Back goes first to the fragment the user sees (the deepest shown one), then to its parents;
 * if none handles it, the stack is popped, and the activity finishes when only the root is left.
 */
public class SupportActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        SupportFragment active = activeFragment();
        for (Fragment f = active; f != null; f = f.getParentFragment()) {
            if (f instanceof SupportFragment && ((SupportFragment) f).onBackPressedSupport()) {
                return;
            }
        }
        onBackPressedSupport();
    }

    /** Called when no fragment handled back: pops the stack, or finishes at the root. */
    public void onBackPressedSupport() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 1) {
            FragmentStack.pop(fm);
        } else {
            finish();
        }
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    private SupportFragment activeFragment() {
        SupportFragment active = FragmentStack.shownTop(getSupportFragmentManager());
        while (active != null && active.getHost() != null) {
            SupportFragment child = FragmentStack.shownTop(active.getChildFragmentManager());
            if (child == null) {
                break;
            }
            active = child;
        }
        return active;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, (SupportFragment) toFragment);
    }

    /** Starts toFragment from the top fragment of this activity's stack. */
    public void start(ISupportFragment toFragment) {
        SupportFragment top = FragmentStack.top(getSupportFragmentManager());
        if (top != null) {
            top.start(toFragment);
        }
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentStack.popTo(getSupportFragmentManager(), targetFragmentClass, includeTargetFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.find(getSupportFragmentManager(), fragmentClass);
    }

    public ISupportFragment getTopFragment() {
        return FragmentStack.top(getSupportFragmentManager());
    }
}
