/*
 * Home screen with three buttons: one opens the category list, one opens this app's store page,
 * and one opens a more-apps link from resources. Ad choices read the same index-74 config entry as
 * the other screens. In "admob" mode, tapping the story button loads an AdMob interstitial and
 * opens Categorty only after that ad closes or fails to load, so navigation waits on the network.
 * In "fb" or "fbsome" mode, an Audience Network interstitial loads at startup and is shown as soon
 * as it loads. onDestroy releases that ad.
 */
package com.dormetec.prmnisongnwth;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.dormetec.prmnisongnwth.AdsModel.SharedPref;
import com.dormetec.prmnisongnwth.AdsModel.VideoApplicationServer;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    Button openstory;
    ImageButton fbshare, googleplusshare,share,feedback;
    Button moreapps;
    AdView mAdView;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private static final int REQUEST_CODE=0;

    private InterstitialAd faceinterstitialAd;
    Button fivestar;
    private SharedPref sharedPref;
    private AdView adView;
    private com.facebook.ads.AdView adViewfb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_activty);
        sharedPref=new SharedPref(this);

        openstory = findViewById(R.id.read_story);
        fivestar = findViewById(R.id.fivestartbutton);
        moreapps = findViewById(R.id.moreapps);

        openstory.setOnClickListener(this);
        fivestar.setOnClickListener(this);
        moreapps.setOnClickListener(this);


        // Gets its unit id here, but is loaded only when the story button is tapped in "admob"
        // mode.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

        mInterstitialAd.setAdUnitId(sharedPref.getInfoData().getVideoApplicationServer().get(74).getAdmobInterAdsId());


        adfunction();

        

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_story:


                // Categorty opens from both onAdClosed and onAdFailedToLoad, so in this mode the
                // user reaches the list only after the ad either finishes or fails.
                if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getFacebookAdsStutus().equals("admob")){

                        requestNewInterstitial();
                        mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // Shown as soon as loading finishes, so the ad appears over this
                                // screen right after the tap.
                                mInterstitialAd.show();
                            }

                            @Override
                            public void onAdClosed() {

                                Intent intent = new Intent(MainActivity.this, Categorty.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                Intent intent = new Intent(MainActivity.this, Categorty.class);
                                startActivity(intent);
                        }
                        });

                }else{
                    // Any other mode opens the list at once, with no ad from this screen.
                    Intent intent = new Intent(this, Categorty.class);
                    startActivity(intent);
                }
                break;

            case R.id.moreapps:

                Intent intentmore = new Intent(Intent.ACTION_VIEW);
                // The target URI comes from the play_more_apps string resource.
                intentmore.setData(Uri.parse(getString(R.string.play_more_apps)));
                startActivity(intentmore);


                break;

            case R.id.fivestartbutton:
                // The market URI opens the Play Store app. If no activity handles it, the
                // ActivityNotFoundException branch opens the web store page for the same package
                // instead.
                String appPackageName = getApplicationContext().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;



        }


    }
    /**
     * Builds a request marked with a single test device id and starts loading into
     * mInterstitialAd, which must already have its unit id from onCreate.
     */
    private void requestNewInterstitial() {



        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice("005F7477F84678D087ACA92DBE468B50")
                .build();

        mInterstitialAd.loadAd(interstitialRequest);
    }


    /**
     * Two independent steps: the first depends on the interstitial mode and the second on the
     * banner mode, so both can run on one start.
     */
    private void adfunction() {

        if(sharedPref.getInfoData().getVideoApplicationServer().get(74).getFacebookAdsStutus().equals("fb") || sharedPref.getInfoData().getVideoApplicationServer().get(74).getFacebookAdsStutus().equals("fbsome")){

            faceinterstitialAd = new  InterstitialAd(this, sharedPref.getInfoData().getVideoApplicationServer().get(74).getFbInterAdsId());
            // Load the interstitial ad
            faceinterstitialAd.loadAd();

            // Set the adListener
            faceinterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shown straight from onAdLoaded, so it appears whenever loading finishes,
                    // which may be some time after the screen opens.
                    faceinterstitialAd.show();

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });


        }


        // Same banner choice as the category screen: "admob" gives a smart banner, "fbbanner"
        // gives a 50 dp Audience Network banner, and other values add nothing.
        if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getBannerAdsControl().equals("admob")) {

            final FrameLayout adContainerView = findViewById(R.id.adView);

            adContainerView.removeAllViews();
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(sharedPref.getInfoData().getVideoApplicationServer().get(74).getAdmobBannerAdsId());



            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adContainerView.addView(adView);

        } else if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getBannerAdsControl().equals("fbbanner")) {

            final FrameLayout adContainerView = findViewById(R.id.adView);

            adContainerView.removeAllViews();

            adViewfb= new com.facebook.ads.AdView(this, sharedPref.getInfoData().getVideoApplicationServer().get(74).getFbBannerAdsId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainerView.addView(adViewfb);

            adViewfb.loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        // The Audience Network interstitial holds this activity until it is destroyed.
        if (faceinterstitialAd != null) {
            faceinterstitialAd.destroy();
        }
        super.onDestroy();
    }


}
