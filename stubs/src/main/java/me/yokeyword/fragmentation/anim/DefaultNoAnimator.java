// Stand-in for the Fragmentation library (not served here): the no-animation choice.
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
}
