// Stand-in for MagicIndicator's navigator type (own code, written from the app's callers): a View
// that MagicIndicator shows and tells about the bound ViewPager's page changes.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
