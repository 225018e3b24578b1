// Stand-in for Fragmentation's DefaultHorizontalAnimator.
package me.yokeyword.fragmentation.anim;

/**
 * Horizontal slide animator; the stand-in carries no anim resources, so it animates nothing.
 */
public class DefaultHorizontalAnimator extends FragmentAnimator {
    public DefaultHorizontalAnimator() {
        super(0, 0, 0, 0);
    }
}
