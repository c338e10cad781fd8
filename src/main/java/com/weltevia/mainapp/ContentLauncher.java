/*
 * Shows one web page chosen by the "screen" extra of the starting intent, with that same string as
 * the title, plus a banner ad. onCreate binds the views, starts the banner load, installs a
 * WebViewClient and the back handling, and then calls loadContent, which maps the screen name to a
 * page address and loads it. The progress bar stays up until the WebViewClient reports a finished
 * page, and then the web view is shown. Both the system back key and the on-screen arrow step back
 * through the web view's history first, and close the activity only when there is no history left.
 */
package com.weltevia.mainapp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ContentLauncher extends AppCompatActivity {
    TextView titleLabel;
    WebView contentLoader;
    ProgressBar progressBar;
    ImageView arrowBackBtn;
    private AdView mAdView;

 @Override
 public void onBackPressed()
 {
     if (contentLoader.canGoBack())
     {
         contentLoader.goBack();
     }
     else
     {
         finish();
     }
 }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, because they look up views
        // inside it.
        setContentView(R.layout.activity_content_launcher);



        titleLabel = findViewById(R.id.titleLabel);
        contentLoader = findViewById(R.id.contentLoader);
        progressBar = findViewById(R.id.progressBar);
        arrowBackBtn = findViewById(R.id.arrowBackBtn);

        AdView adView;
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getResources().getString(R.string.BannerAdID));


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Loads a banner into the AdView declared in the layout, using a default request.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        arrowBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentLoader.canGoBack()) {
                    contentLoader.goBack();
                } else {
                    finish();
                }
            }
        });

        // Returning false lets the web view open every link itself, so navigation stays inside
        // this activity and builds the history that back relies on.
        contentLoader.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire again on later navigations, which only sets the same
                // visibility again.
                progressBar.setVisibility(View.GONE);
                contentLoader.setVisibility(View.VISIBLE);
            }
        });
        loadContent();

    }
    public void loadContent()
    {
        // The "screen" extra must be present, because it is both the title text and the switch
        // key, and a switch on a null String throws NullPointerException.
        Bundle extras = getIntent().getExtras();

        titleLabel.setText(extras.getString("screen"));

        String URL="";

        switch (extras.getString("screen"))
        {
            case "MC Number":
                URL= "https://contentsite.example/p/mcnumber.html?m=1";
                break;
            case "Results":
                URL = "https://contentsite.example/p/results.html?m=1";
                break;
            case "Charts":
                // Only the charts page gets pinch zoom; turning off the display controls keeps the
                // gestures but hides the on-screen zoom buttons.
                contentLoader.getSettings().setBuiltInZoomControls(true);
                contentLoader.getSettings().setDisplayZoomControls(false);
                URL= "https://contentsite.example/p/charts.html?m=1";
                break;
            case "Guessing":
                URL= "https://contentsite.example/p/ad.html?m=1";
                break;
            case "Prediction":
                URL = "https://contentsite.example/p/prediction.html?m=1";
                break;

            case "Privacy Policy":
                URL = "https://contentsite.example/p/app-privacy-policy.html?m=1";
                break;
        }
        contentLoader.loadUrl(URL);
     }


}
