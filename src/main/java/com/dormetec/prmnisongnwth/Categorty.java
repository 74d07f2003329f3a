/*
 * Shows a fixed list of six numbered parts and opens VideoItemActivity with the tapped part's id,
 * deciding on each tap whether to also show an AdMob interstitial. Every ad choice reads the
 * stored config entry at index 74. One string picks the banner network, one picks the interstitial
 * mode, one gates all taps, and a numeric string sets how many taps pass between interstitials.
 * onCreate sets up the banner, StartApp, the interstitial and the list in that order. StartApp's
 * pause and resume are forwarded from the activity lifecycle.
 */
package com.dormetec.prmnisongnwth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetec.prmnisongnwth.Adapter.CategoryItemAdapter;
import com.dormetec.prmnisongnwth.AdsModel.SharedPref;
import com.dormetec.prmnisongnwth.AdsModel.VideoApplicationServer;
import com.dormetec.prmnisongnwth.Model.Category;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class Categorty extends AppCompatActivity {
    AdView mAdView;
    private List<Category> categoryList;
    private RecyclerView rv;
    Context context;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    private SharedPref sharedPref;
    private com.facebook.ads.AdView adViewfb;
    /**
     * Built during field initialisation with this activity, so it exists before onCreate runs and
     * can receive onPause and onResume.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorty);

        // SharedPref must exist before adfunction, showStartUpAds and the interstitial setup,
        // because all of them read the stored config entry at index 74. A list with fewer than 75
        // entries throws there.
        sharedPref=new SharedPref(this);

        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        setTitle("\u0995\u09cd\u09af\u09be\u099f\u09c7\u0997\u09cb\u09b0\u09c0 \u09a4\u09be\u09b2\u09bf\u0995\u09be");

        adfunction();

        //show start up ads
        showStartUpAds();

        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(sharedPref.getInfoData().getVideoApplicationServer().get(74).getAdmobInterAdsId());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }


            @Override
            public void onAdClosed() {

                // Reloading on close keeps an ad ready for the next threshold tap; onAdLoaded adds
                // nothing beyond the default.
                requestNewInterstitial();

            }
        });


        // First load; until it finishes, isLoaded is false, so a threshold tap before then opens
        // the part without an ad.
        requestNewInterstitial();




        rv=findViewById(R.id.rv);

        rv.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        rv.setLayoutManager(llm);
        initializeData();
        initializeAdapter();

        rv.addOnItemTouchListener(new RecyclerItemClickListener(context,rv, new RecyclerItemClickListener.OnItemClickListener() {
            // Taps since the last shown interstitial; it only changes in "admob" mode and lives in
            // this listener, so it starts at 0 again whenever the activity is recreated.
            public int counter = 0;

            @Override public void onItemClick(View view, int position) {

                // Any value other than "no" blocks every tap, which then only logs.
                if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getCategoryBlockControl().equals("no")){

                    if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getFacebookAdsStutus().equals("admob")){


                        // With a stored value of "3", the first three taps take the else branch
                        // and raise counter to 3, so the fourth tap lands here. parseInt throws
                        // NumberFormatException on a non-numeric string.
                        if (counter == Integer.parseInt(sharedPref.getInfoData().getVideoApplicationServer().get(74).getAdmobAdsStatus())) {
                            if (mInterstitialAd.isLoaded()) {


                                Intent intent = new Intent(Categorty.this, VideoItemActivity.class);
                                intent.putExtra("id", categoryList.get(position).getId());
                                startActivity(intent);
                                // The video screen is started first and the ad is shown after it;
                                // counter goes back to 0 only when an ad was shown.
                                mInterstitialAd.show();
                                counter = 0;

                            } else {
                                // No ad is ready, so counter keeps its value and the next tap
                                // checks again.
                                Intent intent = new Intent(Categorty.this, VideoItemActivity.class);
                                intent.putExtra("id", categoryList.get(position).getId());
                                startActivity(intent);
                            }

                        } else {

                            counter++;
                            Intent intent = new Intent(Categorty.this, VideoItemActivity.class);
                            intent.putExtra("id", categoryList.get(position).getId());
                            startActivity(intent);

                        }

                    }else{

                        // Any mode other than "admob" opens the part without an interstitial from
                        // this screen.
                        Intent intent = new Intent(Categorty.this, VideoItemActivity.class);
                        intent.putExtra("id", categoryList.get(position).getId());
                        startActivity(intent);

                    }

                }else{

                    Log.d("Block Tag","This function is block");
                }



            }

            @Override public void onLongItemClick(View view, int position) {

            }
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button acts like the back button.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


    private void initializeData(){
        categoryList = new ArrayList<>();
        // List position 0 carries id 1, and so on up to id 6; this id is the "id" extra sent to
        // VideoItemActivity.
        categoryList.add(new Category("পর্ব-১",1));
        categoryList.add(new Category("পর্ব-২",2));
        categoryList.add(new Category("পর্ব-৩",3));
        categoryList.add(new Category("পর্ব-৪",4));
        categoryList.add(new Category("পর্ব-৫",5));
        categoryList.add(new Category("পর্ব-৬",6));

    }


    private void initializeAdapter(){
        CategoryItemAdapter adapter = new CategoryItemAdapter(categoryList);
        rv.setAdapter(adapter);
    }

    private void requestNewInterstitial() {
        AdRequest interstitialRequest = new AdRequest.Builder()
                .addTestDevice("005F7477F84678D087ACA92DBE468B50")
                .build();

        mInterstitialAd.loadAd(interstitialRequest);
    }





    @Override
    protected void onPause() {
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAppAd.onResume();
    }


    private void adfunction() {

        // Only "admob" and "fbbanner" put a banner into the container; any other value leaves it
        // as the layout defines it.
        if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getBannerAdsControl().equals("admob")) {

            final FrameLayout adContainerView = findViewById(R.id.adView);

            // Emptying the container first means it holds only the banner added below.
            adContainerView.removeAllViews();
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(sharedPref.getInfoData().getVideoApplicationServer().get(74).getAdmobBannerAdsId());

            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            adContainerView.addView(adView);


        }else if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getBannerAdsControl().equals("fbbanner")) {

            final FrameLayout adContainerView = findViewById(R.id.adView);

            adContainerView.removeAllViews();

            // The Audience Network banner gets a fixed 50 dp height, while the AdMob branch uses a
            // smart banner size.
            adViewfb= new com.facebook.ads.AdView(this, sharedPref.getInfoData().getVideoApplicationServer().get(74).getFbBannerAdsId(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            adContainerView.addView(adViewfb);

            adViewfb.loadAd();

        }
    }

    private void showStartUpAds() {

        /* Initialize the StartApp SDK with the app ID */
        StartAppSDK.init(Categorty.this,getResources().getString(R.string.startappid), true);
        StartAppAd.disableSplash();

        // Only the "startup" mode shows the StartApp ad here; in that mode, taps on the list never
        // show the AdMob interstitial.
        if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getFacebookAdsStutus().equals("startup")) {

            startAppAd.showAd();

        }

    }
}
