// Stand-in for the Fragmentation library (not served here): a transition choice; the stand-in plays no animation.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
