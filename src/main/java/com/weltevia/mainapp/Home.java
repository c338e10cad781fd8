/*
 * Acts as the main menu: it shows a banner, preloads a full-screen interstitial ad, and opens
 * ContentLauncher with a "screen" extra that names the page to load. The same page names are sent
 * from the home cards, the MC number button and the side drawer, whose other items show an about
 * dialog, open a share chooser or just close the drawer. Opening any page except the privacy
 * policy is followed by showScreenAd, which shows the cached interstitial if one has loaded and
 * then requests the next one. loadAd's callback fills or clears mInterstitialAd.
 */
package com.weltevia.mainapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

public class Home extends AppCompatActivity {
    CardView PREDICTIONBtn;
    CardView RESULTSBtn;
    CardView guessingBtn;
    CardView chartsBtn;
    Button checkForUpdatesBtn;
    Button mcNumberBtn;
    Toolbar toolBar;
    DrawerLayout menuDrawer;
    NavigationView sideMenu;
    private AdView mAdView;
    /**
     * Holds the interstitial that is ready to show; it is null until a load succeeds and is set
     * back to null by a failed load.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only a press made while the drawer is closed gets the
        // default handling.
        if (menuDrawer.isDrawerOpen(Gravity.LEFT))
            menuDrawer.closeDrawer(Gravity.LEFT);
        else
            super.onBackPressed();
    }
@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The empty listener means nothing waits for the SDK to finish starting, so the ad
        // requests below are sent at once.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });








        AdView adView;
        adView = new AdView(this);

        adView.setAdSize(AdSize.BANNER);

        adView.setAdUnitId(getResources().getString(R.string.BannerAdID));

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Starts the first interstitial fetch early so that one may be ready by the first tap; the
        // fetch runs asynchronously, and its result reaches mInterstitialAd later.
        loadAd();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        PREDICTIONBtn=findViewById(R.id.PREDICTIONBtn);
        RESULTSBtn=findViewById(R.id.RESULTSBtn);
        guessingBtn=findViewById(R.id.guessingBtn);
        chartsBtn=findViewById(R.id.chartsBtn);
        checkForUpdatesBtn = findViewById(R.id.checkForUpdatesBtn);
        mcNumberBtn = findViewById(R.id.mcNumberBtn);
        toolBar=findViewById(R.id.toolBar);
        menuDrawer=findViewById(R.id.menuDrawer);
        sideMenu=findViewById(R.id.sideMenu);
        // A tap anywhere on the toolbar opens the drawer from the left edge.
        toolBar.setOnClickListener(v ->
        {
            menuDrawer.openDrawer(Gravity.LEFT);
        });

        ActionBarDrawerToggle actionBarDrawerToggle = new
                ActionBarDrawerToggle(this, menuDrawer, R.string.nav_open, R.string.nav_close);

        // The toggle follows the drawer's open and close events, and syncState aligns its
        // indicator with the drawer's current state.
        menuDrawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();
        // Each selection builds a new intent and bundle, but only the page cases use them. After
        // the switch, every item closes the drawer and returns true, so the item shows as
        // selected.
        sideMenu.setNavigationItemSelectedListener(item -> {
            Intent i = new Intent(Home.this, ContentLauncher.class);
            Bundle mBundle = new Bundle();

        switch (item.getItemId())
        {
            case  R.id.SideAboutUsBtn:
                // Both dialog buttons only dismiss the dialog, because their listeners are empty.
                AlertDialog.Builder builder = new AlertDialog.Builder(Home.this);

                builder.setMessage("NO 1 KERALA" +
                        " LOTTERY MSN GUESSING AND RESULTS HAPPY WINNING TODAY WITH US Contact Us at: support@example.com")

                        .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        })
                        .setNegativeButton("", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                builder.show();

                break;
                case R.id.SideChartBtn:
                    // The string must match a case in ContentLauncher.loadContent exactly,
                    // including capitals and spaces.
                    mBundle.putString("screen","Charts");
                    i.putExtras(mBundle);
                    startActivity(i);
                    // showScreenAd is called right after the new activity is requested and does
                    // not wait for that screen to appear.
                    showScreenAd();
                    break;
                case R.id.SideDailyBtn:
                    mBundle.putString("screen","Guessing");
                    i.putExtras(mBundle);
                    startActivity(i);
                    showScreenAd();
                    break;
                case R.id.SidePredictionBtn:
                    mBundle.putString("screen","Prediction");
                    i.putExtras(mBundle);
                    startActivity(i);
                    showScreenAd();
                    break;

                // The privacy page opens with no interstitial and does not start a new ad load.
                case R.id.SidePrivacyBtn:
                    mBundle.putString("screen","Privacy Policy");
                    i.putExtras(mBundle);
                    startActivity(i);
                    break;
                case R.id.SideHomeBtn:
                    menuDrawer.closeDrawer(Gravity.LEFT);
                    break;
                case R.id.SideResultsBtn:
                    mBundle.putString("screen","Results");
                    i.putExtras(mBundle);
                    startActivity(i);
                    showScreenAd();
                    break;
                case R.id.SideShareBtn:
                    // Shares the store link as plain text through the system chooser, so the user
                    // picks the target app.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = "https://play.google.com/store/apps/details?id=com.weltevia.mainapp";
                    String shareSub = "";
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    startActivity(Intent.createChooser(intent, "Share using"));
                    break;
        }
        // This runs for every item, including share and about, so the drawer is already closing
        // when the dialog or chooser appears.
        menuDrawer.closeDrawer(Gravity.LEFT);




            return true;
        });

        // Each home button handler repeats the drawer pattern: one page name in a new bundle,
        // start ContentLauncher, then showScreenAd.
        mcNumberBtn.setOnClickListener(v ->
        {
            Intent i = new Intent(Home.this,ContentLauncher.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("screen","MC Number");
            i.putExtras(mBundle);
            startActivity(i);
            showScreenAd();
        });
        guessingBtn.setOnClickListener(v ->
        {
            Intent i = new Intent(Home.this,ContentLauncher.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("screen","Guessing");
            i.putExtras(mBundle);
            startActivity(i);
            showScreenAd();
        });
        chartsBtn.setOnClickListener(v ->
        {
            Intent i = new Intent(Home.this,ContentLauncher.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("screen","Charts");
            i.putExtras(mBundle);
            startActivity(i);
            showScreenAd();
        });
        PREDICTIONBtn.setOnClickListener(v ->
        {
            Intent i = new Intent(Home.this,ContentLauncher.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("screen","Prediction");
            i.putExtras(mBundle);
            startActivity(i);
            showScreenAd();
        });
        RESULTSBtn.setOnClickListener(v ->
        {
            Intent i = new Intent(Home.this,ContentLauncher.class);
            Bundle mBundle = new Bundle();
            mBundle.putString("screen","Results");
            i.putExtras(mBundle);
            startActivity(i);
            showScreenAd();
        });

        checkForUpdatesBtn.setOnClickListener(v ->
        {
            // Opens the store listing with ACTION_VIEW; if no installed app can handle the link,
            // startActivity throws ActivityNotFoundException.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.weltevia.mainapp"));
            startActivity(browserIntent);

        });
    }
    /**
     * Each call sends a new request for the ScreenAdID ad unit. Whichever callback arrives last
     * decides mInterstitialAd: a success stores the ad and a failure clears the field.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,getResources().getString(R.string.ScreenAdID), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }
    private void showScreenAd()
    {

        // The null check skips showing when no ad has loaded yet, but loadAd runs in either case,
        // so a failed or pending load gets another try on the next page open.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }

            loadAd();


    }
}
