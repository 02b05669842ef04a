/*
 * Launches the app under Robolectric and checks the two tab fragments. At start the first is
 * visible and the second is not, and a click on tab_my swaps which of the two is visible.
 */
package com.hc.qsy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** The start; CommActivity's keys are checked by the jobs that open them (25, 32, 33, 34, 546). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void launcherShowsHomeThenMineTab() throws Exception {
        FragmentActivity main = (FragmentActivity) app.launch();
        // The test takes the first two fragments the manager holds and reuses that list after the
        // click. With fewer than two fragments, get throws before any assertion runs.
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0).isVisible() && !tabs.get(1).isVisible());
        main.findViewById(R.id.tab_my).performClick();
        assertTrue(tabs.get(1).isVisible() && !tabs.get(0).isVisible());
    }
}
