/*
 * Drives the promotion screen (Jeimy) from rows written straight into the database. The home
 * screen starts the Yenni service, which the test runs by hand. Yenni fills the static Lizeth
 * lists, and the menu_ad tap then either hands over to Jeimy or, with no rows, opens the publisher
 * search in the store. Jeimy is checked for its banner pager, its grid, its horizontal list, its
 * offline dialog and its exit-menu buttons. The Lizeth lists are static, so setUp replaces them
 * before each test.
 */
package com.syvavex.blendpics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syvavex.blendpics.Erika.nataly;
import com.syvavex.blendpics.Julieth.Jeimy;
import com.syvavex.blendpics.Julieth.juliana.Lizeth;
import com.syvavex.blendpics.Julieth.juliana.Yenni;
import com.syvavex.blendpics.Paola.Valentina;
import com.syvavex.blendpics.susana.leidy;
import com.syvavex.blendpics.valeria.mariana;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The promotion screen (Jeimy) fed from the database by Yenni, and the exit menu. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    /**
     * This field is set for each test instance, after Robolectric has built the application.
     */
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Yenni adds to these static lists, so fresh ones stop an earlier test's apps from adding
        // to this test's counts.
        Lizeth.allAppsArrayList = new ArrayList<leidy>();
        Lizeth.withBannersArrayList = new ArrayList<leidy>();
        Lizeth.commonAllAppsArrayList = new ArrayList<leidy>();
        Lizeth.withoutBannersArrayList = new ArrayList<leidy>();
    }

    // AppMaster rows (AMID, DAID, PackageName, FullScreenPath) and TodayTrandingMaster AMIDs.
    void rows(Object[][] apps, int... today) {
        SQLiteDatabase db = app.openOrCreateDatabase(Valentina.DATABASE_NAME, Context.MODE_PRIVATE, null);
        for (Object[] a : apps) {
            // Eight values per row. The fourth is a name such as "App 2" and the sixth is the
            // banner path a[3]; the rest are empty strings.
            db.execSQL("INSERT INTO AppMaster VALUES (?, ?, ?, ?, '', ?, '', '')", new Object[]{a[0], a[1], a[2], "App " + a[0], a[3]});
        }
        for (int amid : today) {
            // The same AMID fills both columns of the trending row.
            db.execSQL("INSERT INTO TodayTrandingMaster VALUES (?, ?)", new Object[]{amid, amid});
        }
        db.close();
    }

    // Starts the app, runs the Yenni service it starts, and taps menu_ad.
    mariana tapPromotion() {
        mariana home = Robolectric.buildActivity(mariana.class).setup().get();
        // Robolectric only records a started service, so the home's Yenni intent is taken here.
        // The service is built and its command run by hand, so the lists are filled before the
        // tap.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(Yenni.class, service).create().startCommand(0, 1);
        home.findViewById(R.id.menu_ad).performClick();
        return home;
    }

    ActivityController<Jeimy> openPromotion() {
        mariana home = tapPromotion();
        // The home finishing shows it handed over to Jeimy rather than opening the store.
        assertTrue(home.isFinishing());
        return Robolectric.buildActivity(Jeimy.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    int count(View list) {
        // The horizontal lists are either a ViewPager or a RecyclerView, and the two report their
        // size through different adapter methods.
        return list instanceof ViewPager ? ((ViewPager) list).getAdapter().getCount() : ((RecyclerView) list).getAdapter().getItemCount();
    }

    @Test
    public void promotionShowsAppsFromDatabase() throws Exception {
        // Worked example: banners on apps 1 and 3 give a pager of 2 pages. App 2's banner is
        // blank, so all 3 apps go to the grid, and today's AMID 2 gives 1 horizontal item.
        rows(new Object[][]{{1, nataly.DAID, "p.one", "file:///b1.png"}, {2, nataly.DAID, "p.two", ""},
                {3, nataly.DAID, "p.three", "file:///b3.png"}}, 2);
        ActivityController<Jeimy> screen = openPromotion();
        Jeimy jeimy = screen.get();
        assertEquals(View.GONE, jeimy.findViewById(R.id.ExitMenu).getVisibility());
        ViewPager pager = (ViewPager) jeimy.findViewById(R.id.pager);
        // The pager is filled by work delayed on the main looper. Advancing the clock 3 seconds
        // and then idling lets that work run.
        assertNull(pager.getAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, count(pager));
        assertEquals(View.VISIBLE, jeimy.findViewById(R.id.indicator1).getVisibility());
        // There is one indicator dot per banner page.
        assertEquals(2, ((ViewGroup) jeimy.findViewById(R.id.indicator)).getChildCount());
        RecyclerView grid = (RecyclerView) jeimy.findViewById(R.id.AllApps_recycler_view);
        assertEquals(3, count(grid));
        assertEquals(1, count(jeimy.findViewById(R.id.horizontal_recycler_view)));

        // The third grid item is p.three, so the store link carries that package.
        grid.getChildAt(2).performClick();
        Intent store = shadowOf(jeimy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=p.three", store.getDataString());

        // Closed, the screen's banner timer no longer turns the pages.
        screen.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // currentPage is static (read with a null target), so it can still be read after the
        // screen is destroyed.
        Field page = Jeimy.class.getDeclaredField("currentPage");
        page.setAccessible(true);
        int shown = page.getInt(null);
        // A real-time wait, not looper time. A page-turn task still running would have posted a
        // change by the next idle.
        Thread.sleep(2700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, page.getInt(null));
    }

    @Test
    public void noRowsGivesMoreApps() {
        mariana home = tapPromotion();
        // With no rows, the home stays open and sends the user to the publisher's store search
        // instead.
        assertFalse(home.isFinishing());
        assertEquals("market://search?q=pub:Syvavex Studio", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineWarnsAndContinueStartsYenni() {
        rows(new Object[][]{{1, nataly.DAID, "p.one", ""}});
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the screen.
        shadowOf(cm).setActiveNetworkInfo(null);
        Jeimy jeimy = openPromotion().get();
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(jeimy.isFinishing());
        // The confirm button finishes Jeimy and starts Yenni again.
        assertEquals(Yenni.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void exitMenuNoReturnsHomeYesCloses() {
        mariana home = Robolectric.buildActivity(mariana.class).setup().get();
        home.onBackPressed();
        assertTrue(home.isFinishing());
        Intent exit = shadowOf(home).getNextStartedActivity();
        // The same exit intent builds a fresh Jeimy for each button, so the two presses do not
        // affect each other.
        for (int button : new int[]{R.id.btnNo, R.id.btnYes}) {
            Jeimy jeimy = Robolectric.buildActivity(Jeimy.class, exit).setup().get();
            assertEquals(View.VISIBLE, jeimy.findViewById(R.id.ExitMenu).getVisibility());
            jeimy.findViewById(button).performClick();
            assertTrue(jeimy.isFinishing());
            Intent next = shadowOf(jeimy).getNextStartedActivity();
            // No starts the home again, while Yes finishes without starting anything.
            if (button == R.id.btnNo) {
                assertEquals(mariana.class.getName(), next.getComponent().getClassName());
            } else {
                assertNull(next);
            }
        }
    }

    @Test
    public void databaseRulesAndBannerSplit() {
        // Another DAID is left out; banner "" or NULL counts as none; today's AMID 9 has no app.
        rows(new Object[][]{{1, nataly.DAID, "p.one", "file:///b1.png"}, {2, nataly.DAID, "p.two", ""},
                {3, nataly.DAID, "p.three", null}, {4, "99", "p.other", "file:///b4.png"}}, 3, 4, 9);
        Robolectric.buildService(Yenni.class).create().startCommand(0, 1);
        assertEquals("[p.one, p.two, p.three]", names(Lizeth.allAppsArrayList));
        assertEquals("[p.one]", names(Lizeth.withBannersArrayList));
        assertEquals("[p.two, p.three]", names(Lizeth.withoutBannersArrayList));
        assertEquals("[p.three, p.other]", names(Lizeth.commonAllAppsArrayList));
    }

    /**
     * The apps are compared by package name in list order. ArrayList.toString gives the "[a, b]"
     * form used in the assertions.
     */
    String names(ArrayList<leidy> list) {
        ArrayList<String> names = new ArrayList<String>();
        for (leidy l : list) names.add(l.getPackageName());
        return names.toString();
    }
}
