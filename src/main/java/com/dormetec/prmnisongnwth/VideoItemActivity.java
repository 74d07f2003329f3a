/*
 * Shows a two-column grid of the videos in one category and opens YoutubePlay with the tapped
 * item's URL. onCreate reads the category id from the launching intent, then fills a fixed
 * catalogue and filters it into newlist. Both the adapter and the click listener index newlist by
 * position, so they stay aligned. Settings from SharedPref, read from entry 74 of
 * getVideoApplicationServer, decide three things: whether taps are ignored, whether a Facebook
 * interstitial is loaded every so many taps, and whether a StartApp ad is shown at startup. The
 * StartApp ad follows the activity's pause and resume, and the interstitial is destroyed with the
 * activity.
 */
package com.dormetec.prmnisongnwth;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormetec.prmnisongnwth.Adapter.VideoItemAdapter;
import com.dormetec.prmnisongnwth.AdsModel.SharedPref;
import com.dormetec.prmnisongnwth.Model.VideoItemModel;
import com.dormetec.prmnisongnwth.yt.YoutubePlay;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class VideoItemActivity extends AppCompatActivity {
    private AdView adView;
    /**
     * Built at field initialisation with this activity, before onCreate runs, so it exists for
     * onPause, onResume and showStartUpAds.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Stays null until adfunction runs on the Facebook path, which is why onDestroy checks it.
     */
    private InterstitialAd faceinterstitialAd;
    private com.facebook.ads.AdView adViewfb;

    /**
     * Holds every hard-coded entry across all category ids; it is used only as the source that
     * newlist is filtered from.
     */
    private List<VideoItemModel> videoItemModelList ;
    /**
     * The filtered subset for categoryId; adapter rows and click positions both refer to indices
     * in this list.
     */
    List<VideoItemModel> newlist;
    private RecyclerView rv;
    Context context;
    private SharedPref sharedPref;
    /**
     * Compared against each entry's getId during filtering.
     */
    private int categoryId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_item);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        context = getApplicationContext();
        setTitle("ভিডিও তালিকা");
        sharedPref = new SharedPref(this);
        // If the intent carries no int under "id", Bundle.getInt returns 0, which matches no
        // catalogue entry, so the grid is left empty.
        categoryId = getIntent().getExtras().getInt("id");
        // Must exist before initializeData, which appends to it, and before initializeAdapter,
        // which hands this same list to the adapter.
        newlist = new ArrayList<>();

        rv = findViewById(R.id.rv);

        // GridLayoutManager and the decoration share this column count, because the decoration
        // derives each item's column from it.
        int spanCount = 2; // 2 columns
        int spacing = 10; // in dp
        boolean includeEdge = true;
        // The grid must use the same spanCount as the decoration, because getItemOffsets derives
        // each item's column as position % spanCount.
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        rv.setLayoutManager(layoutManager);
        // The spacing is converted to pixels once here, so the decoration works only in pixels.
        rv.addItemDecoration(new GridSpacingItemDecoration(spanCount, dpToPx(spacing), includeEdge));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setHasFixedSize(true);
        // Data is filled before the adapter is created, so the adapter's first layout already sees
        // the filtered rows.
        initializeData();
        initializeAdapter();

        rv.addOnItemTouchListener(new RecyclerItemClickListener(context, rv, new RecyclerItemClickListener.OnItemClickListener() {
            // A field of the anonymous listener, so the tap count persists across clicks but
            // starts again from 0 whenever the activity is recreated.
            int counter = 0;
            @Override
            public void onItemClick(View view, final int position) {
                // Only the exact string "no" lets a tap open the player; any other value just logs
                // and does nothing visible.
                if(sharedPref.getInfoData().getVideoApplicationServer().get(74).getVideoBlockControl().equals("no"))
                {
                    // Only the "fb" mode counts taps toward an interstitial; every other mode
                    // opens the player directly.
                    if(sharedPref.getInfoData().getVideoApplicationServer().get(74).getFacebookAdsStutus().equals("fb"))
                    {
                        // The threshold is parsed from a string setting each tap. With "2", taps
                        // one and two raise counter to 1 and 2, and tap three matches, so every
                        // third tap loads an ad.
                        if(counter==Integer.parseInt(sharedPref.getInfoData().getVideoApplicationServer().get(74).getAdmobAdsStatus()))
                        {
                            // adfunction only starts an asynchronous load, so the player launches
                            // at once, and the ad appears over it once loading finishes.
                            adfunction();
                            Intent intent = new Intent(VideoItemActivity.this, YoutubePlay.class);
                            intent.putExtra("url", newlist.get(position).getVideoUrl());
                            startActivity(intent);
                            // Resetting after the ad restarts the cycle, so the same number of
                            // plain taps must pass before the next ad.
                            counter = 0;
                        }
                        else
                        {
                            counter++;
                            Intent intent = new Intent(VideoItemActivity.this, YoutubePlay.class);
                            intent.putExtra("url", newlist.get(position).getVideoUrl());
                            startActivity(intent);
                        }

                    }
                    else
                    {
                        // Modes other than "fb" skip the counter entirely, and counter keeps its
                        // last value.
                        Intent intent = new Intent(VideoItemActivity.this, YoutubePlay.class);
                        intent.putExtra("url", newlist.get(position).getVideoUrl());
                        startActivity(intent);

                    }
                }
                else
                {
                    Log.d("Block Tag","This Video is block");
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {
            }
        }));
        // Runs last, after the grid and listener are set up, so a startup ad opens over an already
        // built list.
        showStartUpAds();
    }
    /**
     * Rebuilds the whole catalogue on each call and appends the matching entries to newlist, so a
     * second call would duplicate rows.
     */
    private void initializeData(){
        videoItemModelList = new ArrayList<>();
        videoItemModelList.add(new VideoItemModel(1,"আই লাভ ইউ জান","1klY5pPmEk0"));
        videoItemModelList.add(new VideoItemModel(1,"রিম ঝিম বৃষ্টি","koxSCBheIjc"));
        videoItemModelList.add(new VideoItemModel(1,"ভালোবাসা হয়ে গেলে","cocpeOXQ_2o"));
        videoItemModelList.add(new VideoItemModel(1,"চেয়েছি চোট্ট নদী","Y-q6bvFp1-c"));
        videoItemModelList.add(new VideoItemModel(1,"জানতে যদি চাও","4bzRmKra5cs"));
        videoItemModelList.add(new VideoItemModel(1,"আপন মানুষ","tNEgLaYzuH4"));
        videoItemModelList.add(new VideoItemModel(2,"ধীম তা না","MOiTD_jwYvE"));
        videoItemModelList.add(new VideoItemModel(2,"টেরাম টেরাম","dKggIxZ6Q9I"));
        videoItemModelList.add(new VideoItemModel(2,"চুপি চুপি আয়","2G3CRu6dSTc"));
        videoItemModelList.add(new VideoItemModel(2,"চুপি চুপি মন","4JWcZ-2CgF4"));
        videoItemModelList.add(new VideoItemModel(2,"ওরে প্রিয়া রে","gpnCgwMTSYc"));
        videoItemModelList.add(new VideoItemModel(2,"তুমি ছাড়া একদিন","V6va_-orMzw"));
        videoItemModelList.add(new VideoItemModel(2,"চন্দ্র বলে সূর্য বলে","qP3OdtSh0FE"));
        videoItemModelList.add(new VideoItemModel(3,"দেখে ঐ ফিগার","KnnWeItr-0g"));
        videoItemModelList.add(new VideoItemModel(3,"কেন এত ভালো লাগে","d9o_ZfPYeuM"));
        videoItemModelList.add(new VideoItemModel(3,"এক পৃথিবী প্রেম","5Yper4w2ngg"));
        videoItemModelList.add(new VideoItemModel(3,"তুই যে আমার সেই লেয়লা","wug-KNEf_lY"));
        videoItemModelList.add(new VideoItemModel(3,"হাজার রকম প্রেম","rk-EMnIPk9E"));
        videoItemModelList.add(new VideoItemModel(3,"অন্তর জ্বালা","t27KtIx8RgE"));
        videoItemModelList.add(new VideoItemModel(3,"নেশা নেশাতে ভরা","eDbBXS7mcPA"));
        videoItemModelList.add(new VideoItemModel(3,"তুই সদ্য ফোটা ফুল","uCXixFT29qo"));
        videoItemModelList.add(new VideoItemModel(3,"আত্মার আত্মিয়","kToNJ_TvkXg"));
        videoItemModelList.add(new VideoItemModel(1,"হার্ট বিট","VwMfRUiXLz8"));
        videoItemModelList.add(new VideoItemModel(1,"ফুলের গন্ধে ভরা","LRzbGrPBTUg"));
        videoItemModelList.add(new VideoItemModel(1,"স্লো মোশন ","6t5AOhQQARk"));
        videoItemModelList.add(new VideoItemModel(1,"আমার পরান বান্ধা আছে","B1CbeKKPbHY"));
        videoItemModelList.add(new VideoItemModel(2,"ও জান","dMC_Ld1CBkg"));
        videoItemModelList.add(new VideoItemModel(2,"এই মেয়ে শোন না","QnzLI6bGyRk"));
        videoItemModelList.add(new VideoItemModel(2,"অন্তরের ময়না","E6ND_NQ15S0"));
        videoItemModelList.add(new VideoItemModel(2,"লতা","yjPNYKpdoP0"));
        videoItemModelList.add(new VideoItemModel(2,"ডানা কাটা পরী","Uccvf3peELQ"));
        videoItemModelList.add(new VideoItemModel(3,"তুমি আমার বসুন্ধরা ","_kOvXOuSQ_0"));
        videoItemModelList.add(new VideoItemModel(3,"হায় হায় আমার ঘুরছে মাথা","7GGmFv4-wrU"));
        videoItemModelList.add(new VideoItemModel(4,"জীবনে চলার পথে","x-oVAPWv0Ok"));
        videoItemModelList.add(new VideoItemModel(4,"ভালোবাসা সীমাহীন ","F70bXC5uIhA"));
        videoItemModelList.add(new VideoItemModel(4,"মনের দুয়ার","m5F2qdSCPo0"));
        videoItemModelList.add(new VideoItemModel(4,"পরেছি প্রেমেতে ধরা","5e8RKI72rc4"));
        videoItemModelList.add(new VideoItemModel(4,"প্রেমের মাঝে ভালোবাসা সীমাহীন ","q_9Xvugc-rs"));
        videoItemModelList.add(new VideoItemModel(4,"ভালোবেসে কেন মনে হয়","S8EHwiQ76J0"));
        videoItemModelList.add(new VideoItemModel(4,"মন তো দিলা না","Uccvf3peELQ"));
        videoItemModelList.add(new VideoItemModel(4,"পাগলী তুই","kxYs-NE1n90"));
        videoItemModelList.add(new VideoItemModel(4,"কি এমন কথা বললে তুমি","SWhaMAH9994"));
        videoItemModelList.add(new VideoItemModel(4,"ইতরপনা","eLNfTCDakBc"));
        videoItemModelList.add(new VideoItemModel(1,"তুমি ছাড়া একদিন","V6va_-orMzw"));
        videoItemModelList.add(new VideoItemModel(1,"পরী","Uccvf3peELQ"));
        videoItemModelList.add(new VideoItemModel(1,"ধিম তানা","MOiTD_jwYvE"));
        videoItemModelList.add(new VideoItemModel(1,"এ হৃদয় কি বলে","z0JqVX3DMpY"));
        videoItemModelList.add(new VideoItemModel(4,"এ হৃদয় কি বলে","z0JqVX3DMpY"));
        videoItemModelList.add(new VideoItemModel(4,"ভালোবেসে কেন মনে হয়","S8EHwiQ76J0"));
        videoItemModelList.add(new VideoItemModel(5,"এই মেয়ে শুন না","iLbDsLJPC04"));
        videoItemModelList.add(new VideoItemModel(5,"সিনামা হল","6AgffmecVtI"));
        videoItemModelList.add(new VideoItemModel(5,"হার্ট বিট","VwMfRUiXLz8"));
        videoItemModelList.add(new VideoItemModel(5,"বনমালী","a4_rsNZrMo0"));
        videoItemModelList.add(new VideoItemModel(5,"সূর্য কি হয় কিরণ ছাড়া","k1XrjIcoJI4"));
        videoItemModelList.add(new VideoItemModel(6,"জীবনে চলার পথে","x-oVAPWv0Ok"));
        videoItemModelList.add(new VideoItemModel(6,"সেকেন্ড হ্যান্ড গার্লফ্রেন্ড","DCzHE3WxKW0"));
        videoItemModelList.add(new VideoItemModel(6,"চুপি চুপি বলে মন","5GiMGjhHRyc"));
        videoItemModelList.add(new VideoItemModel(6,"পোস্টার লাগাবো","TXCmwxG6mNE"));
        videoItemModelList.add(new VideoItemModel(6,"মনের ঠিকানা","DDliOJo2N0Y"));
        videoItemModelList.add(new VideoItemModel(5,"মাঝে মাঝে আসি","F9nxuVeTCs0"));
        videoItemModelList.add(new VideoItemModel(5,"কাজল ভ্রমরা","k318zMWfbuk"));
        videoItemModelList.add(new VideoItemModel(5,"পরি মনি","SnVHy1saraw"));
        videoItemModelList.add(new VideoItemModel(5,"জানতে যদি চাও","-OlP_ImRRkg"));
        videoItemModelList.add(new VideoItemModel(5,"কি এমন কথা","nOJRubMoXag"));
        videoItemModelList.add(new VideoItemModel(5,"পরেছি প্রেমেতে ধরা","5e8RKI72rc4"));
        videoItemModelList.add(new VideoItemModel(5,"কত স্বপ্ন কত আশা","S8EHwiQ76J0"));
        videoItemModelList.add(new VideoItemModel(6,"অন্তর জ্বালা","t27KtIx8RgE"));
        videoItemModelList.add(new VideoItemModel(6,"ওরে প্রিয়া রে","gpnCgwMTSYc"));
        videoItemModelList.add(new VideoItemModel(6,"একটা জীবন একবার মরণ ","Kq89ZADVyZk"));
        videoItemModelList.add(new VideoItemModel(6,"মহুয়া সুন্দরী ","k4lNcjs5Bqc"));
        videoItemModelList.add(new VideoItemModel(6,"প্রেম থেরাপি ","gkDz26fad4c"));




        // Only entries whose getId equals categoryId are kept, in declaration order. Repeated
        // entries are all kept.
        for (VideoItemModel vM : videoItemModelList)
        {
            // Entries are matched on their category number only; titles and video ids play no part
            // in the filter.
            if(vM.getId()==categoryId)
            {
                newlist.add(vM);
            }
        }
    }
    private void initializeAdapter(){
        // The adapter gets the same newlist reference the click listener reads, so positions line
        // up between them.
        VideoItemAdapter adapter = new VideoItemAdapter(VideoItemActivity.this,newlist,sharedPref);
        rv.setAdapter(adapter);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the home button is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; goto parent activity.
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Adds spacing around each grid cell so that the columns come out equally wide and evenly
     * separated.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // This is the adapter position, not the on-screen child index, so the offsets stay
            // correct after scrolling.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 20 px, column 0 gets left 20 and right 10, and
                // column 1 gets left 10 and right 20. The outer edges are 20 and the middle gap is
                // 10 plus 10. Integer division truncates when spacing is not a multiple of
                // spanCount.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every later row is separated by the bottom
                // spacing of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same example gives column 0 left 0 and right 10, and column 1
                // left 10 and right 0. Only the inner gap of 20 remains.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get top spacing instead of bottom spacing, so the top and
                // bottom of the grid stay flush.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Re-checks the "fb" mode and creates a fresh interstitial with the ad unit id from the same
     * settings entry on each call.
     */
    private void adfunction() {
        if(sharedPref.getInfoData().getVideoApplicationServer().get(74).getFacebookAdsStutus().equals("fb"))
        {
            faceinterstitialAd = new InterstitialAd(this, sharedPref.getInfoData().getVideoApplicationServer().get(74).getFbInterAdsId());
            faceinterstitialAd.loadAd();
            faceinterstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // The ad is shown from the load callback, so it appears only after a
                    // successful load; a failed load reaches onError, which does nothing, and no
                    // ad is shown.
                    faceinterstitialAd.show();
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
            });
        }
    }


    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        Resources r = getResources();
        // applyDimension scales by the screen density, so 10 dp at density 2.0 gives 20.0, rounded
        // to 20 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
    private void showStartUpAds()
    {
        // Must run before any StartApp ad is shown, so it comes ahead of the showAd call below.
        StartAppSDK.init(this, getResources().getString(R.string.startappid), true);
        // call this method to disable splash ad
        StartAppAd.disableSplash();
        // Only the "startup" mode shows this ad; "fb" mode uses the tap-counted interstitial
        // instead.
        if(sharedPref.getInfoData().getVideoApplicationServer().get(74).getFacebookAdsStutus().equals("startup"))
        {
            startAppAd.showAd();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the StartApp ad object so it tracks the activity's lifecycle.
        startAppAd.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the StartApp ad object, matching the onPause call.
        startAppAd.onResume();
    }

    @Override
    protected void onDestroy() {
        // The Audience Network interstitial holds this activity until it is destroyed.
        if (faceinterstitialAd != null) {
            // Only the most recently created interstitial is referenced here, so only that one is
            // destroyed.
            faceinterstitialAd.destroy();
        }
        super.onDestroy();
    }

}
