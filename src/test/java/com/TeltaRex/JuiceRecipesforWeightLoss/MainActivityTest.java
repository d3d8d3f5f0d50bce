/*
 * Robolectric tests that drive MainActivity through start-up, the back button and the exit
 * dialog's three buttons. The shadows record WebView loads, history and cache calls, toasts,
 * dialogs and started intents, and the tests assert against those records. The helpers call each
 * other in a fixed order: openExitDialog presses back to open the dialog, click presses one of its
 * buttons and then runs queued main-looper work, and assertStarted checks the intent that the
 * button launched.
 */
package com.TeltaRex.JuiceRecipesforWeightLoss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String INDEX = "file:///android_asset/www/index.html";

    /**
     * JUnit builds a new test instance for each test, so every test gets its own activity that
     * setup() has created, started and resumed.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final ShadowWebView webView = shadowOf((WebView) activity.findViewById(R.id.webView));

    @Test
    public void startLoadsTheFirstPageInItsOwnWebViewClient() {
        assertEquals(INDEX, webView.getLastLoadedUrl());
        // getEnclosingClass is MainActivity only for a nested or anonymous client declared in that
        // class, not for a plain WebViewClient.
        assertEquals(MainActivity.class, webView.getWebViewClient().getClass().getEnclosingClass());
        assertEquals("Loading, please wait...", ShadowToast.getTextOfLatestToast());

        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "mInterstitialAd");
        // InterstitialAd.loadAd posts its completion to the main-looper handler, so loaded turns
        // true only once the looper idles; it reads false afterwards only if show() ran after
        // that.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("shown once loaded, which uses it up", interstitial.isLoaded());
    }

    @Test
    public void backWithHistoryGoesBack() {
        // Two history entries give the WebView a page to go back to, so the test expects back to
        // step to INDEX and open no dialog.
        webView.pushEntryToHistory(INDEX);
        webView.pushEntryToHistory("file:///android_asset/www/green.html");
        activity.onBackPressed();

        assertEquals(INDEX, ((WebView) activity.findViewById(R.id.webView)).getUrl());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backOnTheFirstPageClearsHistoryAndOpensTheExitDialog() {
        AlertDialog dialog = openExitDialog();

        assertTrue(webView.wasClearHistoryCalled());
        assertTrue(webView.didClearCacheIncludeDiskFiles());
        assertEquals("Our more apps...", ((TextView) dialog.findViewById(R.id.alertTitle)).getText());
        assertEquals("Do you want to try it?", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertEquals("App Rating", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }

    @Test
    public void yesOpensTheStoreSearchAndFinishes() {
        click(DialogInterface.BUTTON_NEGATIVE);
        assertStarted("market://search?q=pub:Sample+Studio");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appRatingOpensTheStorePageAndStaysOpen() {
        click(DialogInterface.BUTTON_NEUTRAL);
        assertStarted("market://details?id=com.TeltaRex.JuiceRecipesforWeightLoss");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storeButtonsWithNoStoreShowAToast() {
        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // that no activity resolves, including these market URIs.
        shadowOf(activity.getApplication()).checkActivities(true);

        click(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The neutral button's toast is already counted, so Yes must add exactly one more toast
        // and still finish.
        int shown = ShadowToast.shownToastCount();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitFinishes() {
        click(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /**
     * The history is empty here, so the back press is expected to open the exit dialog.
     */
    private AlertDialog openExitDialog() {
        activity.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void click(int button) {
        openExitDialog().getButton(button).performClick();
        // Runs anything the button click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertStarted(String uri) {
        // getNextStartedActivity removes and returns the oldest recorded intent, or null when none
        // was started, which exitFinishes relies on.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(uri, started.getDataString());
    }
}
