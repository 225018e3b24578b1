// Stand-in for the support library's FastOutSlowInInterpolator (refresh-header-material 2.1.0 uses it); the androidx curve.
package android.support.v4.view.animation;

/**
 * Fast-out-slow-in curve, taken from androidx.
 */
public class FastOutSlowInInterpolator extends androidx.interpolator.view.animation.FastOutSlowInInterpolator {
}
