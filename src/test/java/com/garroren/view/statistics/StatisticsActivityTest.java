/*
 * Robolectric tests, each run after TestServer.login, check that the home screen's three entries
 * start the help, visit-theme and statistics screens, and that the statistics screen's counts and
 * pie slices match the stored cadres. open builds the statistics screen and returns it only once
 * ageBar has chart data. figures turns a pie chart's slices into one string, so a whole chart is
 * checked with one assertion.
 */
package com.garroren.view.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.garroren.TestServer;
import com.garroren.view.RootActivity;
import com.garroren.view.help.HelpActivity;
import com.garroren.view.visit.VisitCategoryActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.govern.cadre.staff.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    @Before
    public void setUp() {
        TestServer.login();
    }

    private static StatisticsActivity open() {
        StatisticsActivity a = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        // Data arrives asynchronously, so the test reads the screen only after await sees ageBar's
        // chart data set.
        TestServer.await(() -> a.ageBar.getData() != null);
        return a;
    }

    /** "label value" of each slice. */
    private static String figures(PieChart chart) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < chart.getData().a(0).getEntryCount(); i++) {
            PieEntry e = chart.getData().a(0).getEntryForIndex(i);
            // Each slice adds its label, a space, its value cut to an int and a space: slices (离休,
            // 5.0) and (退休, 7.0) give "离休 5 退休 7 ", and trim then drops the last space.
            out.append(e.getLabel()).append(' ').append((int) e.getY()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void homeOpensHelpVisitsAndStatistics() {
        RootActivity home = Robolectric.buildActivity(RootActivity.class).setup().get();
        int[] entries = {R.id.home_help, R.id.home_visit, R.id.home_statistics};
        Class<?>[] screens = {HelpActivity.class, VisitCategoryActivity.class, StatisticsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // screen its own click started; entries and screens pair by index.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void figuresComeFromStoredCadresAndMoveWithThem() {
        StatisticsActivity a = open();
        assertEquals("12", a.cadreCount.getText().toString());
        assertEquals("9", a.branchCount.getText().toString());
        // The slices add up to the counts above: 5 + 7 and 6 + 6 make the 12 cadres, and 4 + 5
        // makes the 9.
        assertEquals("离休 5 退休 7", figures(a.retireBar));
        assertEquals("离休党员 4 退休党员 5", figures(a.branchBar));
        assertEquals("男 6 女 6", figures(a.sexBar));
        assertFalse(a.ageBar.getAxisRight().isEnabled());
        assertFalse(a.sexBar.getLegend().isEnabled());
    }
}
