/*
 * Starts the app's launcher activity, which must be Home. It then checks the cards, side menu,
 * toolbar and update button through started intents, dialogs and the log lines the ad classes
 * write. The private interstitial field is read and overwritten by reflection to see when an ad is
 * used up and replaced. Interstitial loads answer on a later main-looper turn and the drawer only
 * slides when scrolled, so idle must run after each action before ad or drawer state is checked.
 */
package com.weltevia.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The share text and the update button's VIEW intent must both equal this listing address.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.weltevia.mainapp";
    private Home home;

    @Before
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the activity from the launch intent, rather than naming Home, also checks
        // which activity is the launcher; the cast fails if it is not Home.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        home = (Home) Robolectric.buildActivity(launcher, launch).setup().get();
        // Lets the interstitial load posted during startup deliver, so every test begins with an
        // ad in the field.
        idle();
    }

    /** Runs the main looper for a second; Robolectric draws no frames, so the drawer's slide is stepped here. */
    private void idle() {
        // 20 steps of 50 ms make up the second; computeScroll after each step moves the drawer's
        // slide one step on.
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            home.menuDrawer.computeScroll();
        }
    }

    private static int logged(String what) {
        // Matches by prefix because interstitial lines end with the ad unit id.
        return (int) ShadowLog.getLogsForTag(MobileAds.TAG).stream().filter(l -> l.msg.startsWith(what)).count();
    }

    private Field interstitial() throws Exception {
        // The field is private, so it is reached by reflection; set on it also lets a test empty
        // the ad slot.
        Field field = Home.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return field;
    }

    private String nextScreen() {
        // getNextStartedActivity removes the intent it returns, so each call checks a different
        // started activity.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentLauncher.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("screen");
    }

    @Test
    public void startOpensHomeWithBannerAndPreloadedInterstitial() throws Exception {
        for (View view : new View[] {home.PREDICTIONBtn, home.RESULTSBtn, home.guessingBtn, home.chartsBtn,
                home.mcNumberBtn, home.checkForUpdatesBtn, home.toolBar, home.menuDrawer, home.sideMenu})
            assertNotNull(view);
        // One banner line means loadAd ran once during startup.
        assertEquals(1, logged("banner loaded"));
        assertNotNull(interstitial().get(home));
    }

    @Test
    public void cardsAndMcNumberOpenTheirScreenShowTheInterstitialAndAskForAFreshOne() throws Exception {
        View[] taps = {home.PREDICTIONBtn, home.RESULTSBtn, home.guessingBtn, home.chartsBtn, home.mcNumberBtn};
        String[] screens = {"Prediction", "Results", "Guessing", "Charts", "MC Number"};
        for (int i = 0; i < taps.length; i++) {
            // Kept to prove after the tap that a different ad object took its place.
            Object shownAd = interstitial().get(home);
            taps[i].performClick();
            assertEquals(screens[i], nextScreen());
            // The log count adds up across taps: after the i-th tap it is i + 1.
            assertEquals(i + 1, logged("interstitial shown"));
            idle();
            // A new load answers only once the looper runs, which is why idle comes before this
            // check.
            assertNotSame(shownAd, interstitial().get(home));
        }
    }

    @Test
    public void noInterstitialIsShownUntilOneHasLoadedAndTheTapRetries() throws Exception {
        // An empty field acts as if no ad had loaded yet.
        interstitial().set(home, null);
        home.chartsBtn.performClick();
        assertEquals("Charts", nextScreen());
        // The screen still opens without an ad, and nothing is shown.
        assertEquals(0, logged("interstitial shown"));
        idle();
        // The tap must have asked for a new ad, which lands after idle.
        assertNotNull(interstitial().get(home));
    }

    private void select(int item) {
        // Opening with no animation makes the drawer open at once, so select needs no idle before
        // the menu action.
        home.menuDrawer.openDrawer(Gravity.LEFT, false);
        // performIdentifierAction fires the menu item's action as a tap on that entry would.
        home.sideMenu.getMenu().performIdentifierAction(item, 0);
        idle();
        // Every entry must close the drawer after acting.
        assertFalse(home.menuDrawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void sideMenuContentEntriesOpenTheirScreenAndPrivacyPolicyShowsNoInterstitial() {
        int[] items = {R.id.SideChartBtn, R.id.SideDailyBtn, R.id.SidePredictionBtn, R.id.SideResultsBtn,
                R.id.SidePrivacyBtn};
        String[] screens = {"Charts", "Guessing", "Prediction", "Results", "Privacy Policy"};
        for (int i = 0; i < items.length; i++) {
            select(items[i]);
            assertEquals(screens[i], nextScreen());
        }
        // Five entries open screens but only four log a shown interstitial, since Privacy Policy
        // shows none.
        assertEquals(4, logged("interstitial shown"));
    }

    @Test
    public void sideMenuHomeAboutUsAndShare() {
        select(R.id.SideHomeBtn);
        // Choosing Home while on Home starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        select(R.id.SideAboutUsBtn);
        // android.R.id.message is the message view of a framework AlertDialog, where the About
        // text is expected.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("support@example.com"));

        select(R.id.SideShareBtn);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // The share intent comes wrapped in a chooser, and the real send intent sits in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void toolbarOpensTheDrawerAndBackClosesItBeforeLeaving() {
        home.toolBar.performClick();
        idle();
        assertTrue(home.menuDrawer.isDrawerOpen(Gravity.LEFT));
        // With the drawer open, back only closes it; the second back, with it closed, finishes
        // Home.
        home.onBackPressed();
        idle();
        assertFalse(home.menuDrawer.isDrawerOpen(Gravity.LEFT));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void checkForUpdatesOpensTheStoreListing() {
        home.checkForUpdatesBtn.performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(STORE, view.getDataString());
    }
}
