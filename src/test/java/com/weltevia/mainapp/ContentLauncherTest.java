/*
 * Drives ContentLauncher under Robolectric: each test opens it with a "screen" extra through open,
 * then checks its title, web view, progress bar and ad log. No page really loads, so the test
 * pulls the web view client from the shadow and calls it by hand. History entries are pushed onto
 * the shadow in place of followed links.
 */
package com.weltevia.mainapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ContentLauncherTest {
    private static ContentLauncher open(String screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentLauncher.class)
                .putExtra("screen", screen);
        // setup runs create, start, resume and visible, so everything ContentLauncher does in
        // those callbacks has happened before a test looks.
        return Robolectric.buildActivity(ContentLauncher.class, intent).setup().get();
    }

    @Test
    public void showsTitleLoadsPageAndRevealsItWhenFinished() {
        ContentLauncher charts = open("Charts");
        assertEquals("Charts", charts.titleLabel.getText().toString());
        assertEquals("https://contentsite.example/p/charts.html?m=1", charts.contentLoader.getUrl());
        // Exactly one entry under the ads tag means the banner's loadAd ran once while the screen
        // opened.
        assertEquals(1, ShadowLog.getLogsForTag(MobileAds.TAG).size());

        assertEquals(View.VISIBLE, charts.progressBar.getVisibility());
        assertEquals(View.GONE, charts.contentLoader.getVisibility());
        // Robolectric fetches nothing, so onPageFinished never fires by itself and is called here
        // to trigger the swap of progress bar for page.
        WebViewClient client = shadowOf(charts.contentLoader).getWebViewClient();
        client.onPageFinished(charts.contentLoader, charts.contentLoader.getUrl());
        assertEquals(View.GONE, charts.progressBar.getVisibility());
        assertEquals(View.VISIBLE, charts.contentLoader.getVisibility());
        // False lets the web view follow links itself; passing a null request works only while the
        // client decides without reading it.
        assertFalse(client.shouldOverrideUrlLoading(charts.contentLoader, (WebResourceRequest) null));
    }

    @Test
    public void onlyChartsGetsPinchZoomWithoutZoomButtons() {
        for (String screen : new String[] {"Charts", "Results"}) {
            ContentLauncher launcher = open(screen);
            WebSettings settings = launcher.contentLoader.getSettings();
            // Android's defaults, which Robolectric's WebSettings do not start from.
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(true);
            // Called again after the reset so the asserts see what loadContent sets, not what
            // Robolectric started with.
            launcher.loadContent();
            // Charts expects pinch zoom on and buttons off; Results expects both flags left as
            // reset, false and true.
            assertEquals(screen.equals("Charts"), settings.getBuiltInZoomControls());
            assertEquals(!screen.equals("Charts"), settings.getDisplayZoomControls());
        }
    }

    @Test
    public void backAndArrowStepBackThroughHistoryBeforeClosing() {
        for (boolean arrow : new boolean[] {false, true}) {
            ContentLauncher screen = open("Results");
            String first = screen.contentLoader.getUrl();
            // The pages that a real WebView would have put in its history: the first, then a followed link.
            shadowOf(screen.contentLoader).pushEntryToHistory(first);
            shadowOf(screen.contentLoader).pushEntryToHistory("https://contentsite.example/p/other.html");
            // Step 0 goes back from the followed link to the first page and stays open; step 1 has
            // no history left, so it closes while the URL stays the first page.
            for (int step = 0; step < 2; step++) {
                if (arrow)
                    screen.arrowBackBtn.performClick();
                else
                    screen.onBackPressed();
                assertEquals(first, screen.contentLoader.getUrl());
                assertEquals(step == 1, screen.isFinishing());
            }
        }
    }
}
