// Stand-in for the Fragmentation library (not served here): the horizontal slide choice (not played).
package me.yokeyword.fragmentation.anim;

public class DefaultHorizontalAnimator extends FragmentAnimator {
}
