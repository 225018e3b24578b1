// Stand-in for MagicIndicator's IPagerNavigator.
package net.lucode.hackware.magicindicator.abs;

/**
 * The view inside a MagicIndicator; it receives the pager's events.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
