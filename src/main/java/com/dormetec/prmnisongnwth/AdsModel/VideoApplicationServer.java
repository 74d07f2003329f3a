/*
 * Holds one app's entry of the fetched config as String fields. Gson fills them by matching field
 * names to JSON keys, so renaming a field changes which key it reads. A key missing from the JSON
 * leaves its field null.
 */
package com.dormetec.prmnisongnwth.AdsModel;

/**
 * One app's entry in the config: its package, status, ad switches and ad unit ids.
 */
public class VideoApplicationServer {

    private String packageName;
    private String applicationStatus;
    /**
     * The spelling must match the JSON key facebookAdsStutus, which the tests also set; values the
     * tests use include admob and fb.
     */
    private String facebookAdsStutus;
    private String admobInterAdsIdOnSplash;
    private String admobInterAdsId;
    private String admobBannerAdsId;
    /**
     * The tests set this to admob or fbbanner to choose which banner fills the home screen's ad
     * frame.
     */
    private String bannerAdsControl;
    private String fbInterAdsId;
    private String fbBannerAdsId;
    /**
     * With yes here, or with yes in videoBlockControl, the tests expect taps on the list or the
     * grid to open nothing.
     */
    private String categoryBlockControl;
    private String videoBlockControl;
    private String admobAdsStatus;

    public String getPackageName() {
        return packageName;
    }

    public String getApplicationStatus() {
        return applicationStatus;
    }

    public String getFacebookAdsStutus() {
        return facebookAdsStutus;
    }

    public String getAdmobInterAdsIdOnSplash() {
        return admobInterAdsIdOnSplash;
    }

    public String getAdmobInterAdsId() {
        return admobInterAdsId;
    }

    public String getAdmobBannerAdsId() {
        return admobBannerAdsId;
    }

    public String getBannerAdsControl() {
        return bannerAdsControl;
    }

    public String getFbInterAdsId() {
        return fbInterAdsId;
    }

    public String getFbBannerAdsId() {
        return fbBannerAdsId;
    }

    public String getCategoryBlockControl() {
        return categoryBlockControl;
    }

    public String getVideoBlockControl() {
        return videoBlockControl;
    }

    public String getAdmobAdsStatus() {
        return admobAdsStatus;
    }
}
