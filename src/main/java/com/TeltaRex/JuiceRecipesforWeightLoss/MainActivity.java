/*
 * Shows a bundled HTML page in a WebView with a banner ad and an interstitial ad, and turns the
 * back button into web history navigation or an exit dialog. onCreate loads the page, then starts
 * the ad SDK and requests both ads, and the interstitial shows itself from its load listener.
 * onBackPressed steps back through WebView history and shows the interstitial if one is loaded.
 * Once no history is left, it offers a dialog whose listeners open a store search, open this app's
 * store page, or finish the activity.
 */
package com.TeltaRex.JuiceRecipesforWeightLoss;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity{


    /**
     * Set in onCreate and read by the load listener and onBackPressed, so onBackPressed relies on
     * onCreate having run first.
     */
    private InterstitialAd mInterstitialAd;
    WebView webview;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webview = findViewById(R.id.webView);



        webview.loadUrl("file:///android_asset/www/index.html");
        Toast.makeText(this, "Loading, please wait...", Toast.LENGTH_SHORT).show();
        // Installing any WebViewClient keeps followed links inside this WebView rather than
        // handing them to an outside browser.
        webview.setWebViewClient(new MyWebViewClient());

        MobileAds.initialize(this, getString(R.string.app_id));
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(getResources().getString(R.string.banner_id));
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Loading finishes later, so the interstitial is shown once it has loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

    }

    public void onBackPressed() {

        // Back first walks the WebView history, and each step back can also show a loaded
        // interstitial.
        if(webview.canGoBack()) {
            webview.goBack();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
        else
        {
            // Reached only when no page is left to go back to; passing true to clearCache also
            // removes the WebView's disk cache files.
            webview.clearHistory();
            webview.clearCache(true);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Our more apps...");
            builder.setIcon(R.drawable.click_1);
            builder.setMessage("Do you want to try it?");
            // The label and the button role differ here: "Yes" sits on the negative button and
            // "Exit" on the positive one.
            builder.setNegativeButton("Yes", new Yes());
            builder.setNeutralButton("App Rating", new AppRating());
            builder.setPositiveButton("Exit", new Exit());
            builder.show();
        }

    }

    /** Opens a market:// intent; without an app store to take it, a toast says so. */
    private void startStoreActivity(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show();
        }
    }

    private class Yes implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio"));
            startStoreActivity(intent);
            dialog.dismiss();
            // The activity finishes even when no store is found and only the toast appears.
            MainActivity.this.finish();
        }
    }

    private class AppRating implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.TeltaRex.JuiceRecipesforWeightLoss"));
            // This listener does not finish the activity, so returning from the store lands back
            // in it.
            startStoreActivity(intent);
        }
    }

    private class Exit implements DialogInterface.OnClickListener
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            dialog.dismiss();
            MainActivity.this.finish();
        }
    }

    /**
     * It overrides nothing, so WebViewClient's default behaviour applies.
     */
    private class MyWebViewClient extends WebViewClient {

    }

}
