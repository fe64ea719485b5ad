/*
 * Drives the app's first launch from the splash screen through the guide pages and the preference
 * screen to the main screen. It then launches again to check that a second start skips the guide
 * and opens MainActivity directly.
 */
package com.talvaro.read;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.read.ui.activity.GuideActivity;
import com.talvaro.read.ui.activity.SetSexActivity;
import com.talvaro.read.ui.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchGoesThroughTheGuideAndLaterLaunchesStraightToTheStore() {
        assertTrue(launchApp() instanceof SplashActivity);
        Activity guide = follow();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.guide_vp);
        // The start button sits on the last guide page, so the pager is moved to the final index
        // before the button is clicked.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        click(guide, R.id.start_tv);

        Activity preference = follow();
        assertTrue(preference instanceof SetSexActivity);
        click(preference, R.id.man_ll);
        click(preference, R.id.into_tv);
        Activity main = follow();
        // Choosing the man_ll option stores "male" under the "preference" key by the time the main
        // screen opens.
        assertEquals("male", SharedPreferencesUtil.getInstance().getString("preference"));
        assertTrue(main instanceof MainActivity);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());
        // The store tab fills from the server, so the test waits for one of the server's book
        // titles instead of asserting at once.
        await("the store tab to show the server's books", () -> textOf(main.getWindow().getDecorView()).contains("星河剑尊"));

        // This relaunch relies on what the first run stored earlier in the same test, which is why
        // both launches share one test method.
        launchApp();
        assertTrue(follow() instanceof MainActivity);
    }
}
