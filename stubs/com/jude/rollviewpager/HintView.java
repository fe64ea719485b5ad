// Stand-in for the RollViewPager library's hint type (own code, written from the app's callers): a
// View that RollPagerView lays over the bottom of its pages to show which page is on screen.
package com.jude.rollviewpager;

public interface HintView {

    void initView(int length);

    void setCurrent(int current);
}
