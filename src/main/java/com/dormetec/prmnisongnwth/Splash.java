/*
 * Startup screen that fetches the remote app config, stores it through SharedPref, and checks the
 * entry at index 74 to decide whether the app may go on. Each onResume starts over. With no
 * connection the screen finishes. Otherwise a Retrofit call fetches the config, and a successful
 * response is checked first against this app's package name and then by application status, which
 * leads to a rate dialog, a block dialog or MainActivity. Failed fetches schedule a retry on the
 * shared Handler, and onPause cancels both the call and any pending retry.
 */
package com.dormetec.prmnisongnwth;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dormetec.prmnisongnwth.AdsModel.NetworkCheck;
import com.dormetec.prmnisongnwth.AdsModel.RetroClient;
import com.dormetec.prmnisongnwth.AdsModel.ServerMainModel;
import com.dormetec.prmnisongnwth.AdsModel.SharedPref;
import com.dormetec.prmnisongnwth.AdsModel.VideoApplicationServer;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splash extends AppCompatActivity{

    private ProgressBar mProgress;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private ArrayList<VideoApplicationServer> videoApplicationServers;
    ServerMainModel info;
    private SharedPref sharedPref;
    private ServerMainModel serverMainModel;
    List<VideoApplicationServer> newvideoapplicationservers;
    private Call<ServerMainModel> call;
    /**
     * Created on the main thread together with the activity, so retries posted to it run there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        sharedPref=new SharedPref(this);
        // The clear runs once per creation, while the fetch runs on every resume.
        sharedPref.clearInfoData();




        newvideoapplicationservers=new ArrayList<>();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a fetch cancelled in onPause starts over here.
        startProcess();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the fetch and any pending retry, which onResume starts again.
        if (call != null) {
            call.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    private void startProcess() {
        if (!NetworkCheck.isConnect(Splash.this))
        {

            dialogNoInternet();
            return;
        }
        requestInfo();
    }
    private void requestInfo() {
        call= RetroClient.getApiAppDataService().getApplicationData();
        call.enqueue(new Callback<ServerMainModel>() {
            @Override
            public void onResponse(Call<ServerMainModel> call, Response<ServerMainModel> response) {
                // A non-success HTTP response is handled like a failure.
                if (response.isSuccessful()){
                    serverMainModel=response.body();
                    videoApplicationServers = (ArrayList<VideoApplicationServer>) serverMainModel.getVideoApplicationServer();
                    // Later checks read this stored copy through getInfoData rather than
                    // serverMainModel.
                    info=sharedPref.setInfoData(serverMainModel);
                    //check application status
                    if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getPackageName().equals(getApplicationContext().getPackageName())){

                        //condition of application process to live or die
                        if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getApplicationStatus().equals("rate")){
                            ratefunction();

                        }else if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getApplicationStatus().equals("block")){
                            blockme();

                        }else {

                            // Any status other than "rate" or "block" continues to the main
                            // screen.
                            startActivityMainDelay();
                        }

                    }else {
                        packageNameDoesNotMatch();
                    }
                }else {
                    dialogServerNotConnect();
                }
            }

            @Override
            public void onFailure(Call<ServerMainModel> call, Throwable t) {
                // On a network or parse failure, it shows a toast and retries after 2 seconds.
                // This repeats until a response arrives, or until the device goes offline, in
                // which case the screen finishes. A call cancelled by onPause is dropped.
                if (!call.isCanceled()) {
                    dialogServerNotConnect();
                }
            }
        });


    }

    /**
     * In "admob" mode, MainActivity starts and the splash finishes only from onAdClosed or
     * onAdFailedToLoad, so the next screen waits on the splash interstitial. Every other mode goes
     * straight on.
     */
    private void startActivityMainDelay() {

        if (sharedPref.getInfoData().getVideoApplicationServer().get(74).getFacebookAdsStutus().equals("admob")){

            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);

            // The splash uses its own unit id, not the one used on the other screens.
            mInterstitialAd.setAdUnitId(sharedPref.getInfoData().getVideoApplicationServer().get(74).getAdmobInterAdsIdOnSplash());


            requestNewInterstitial();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mInterstitialAd.show();

                }

                @Override
                public void onAdClosed() {

                    Intent intent = new Intent(Splash.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    Intent intent = new Intent(Splash.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            });


        }else {

            if(sharedPref.getInfoData().getVideoApplicationServer().get(74).getFacebookAdsStutus().equals("fb")){

                Intent mainIntent = new Intent(Splash.this, MainActivity.class);
                Splash.this.startActivity(mainIntent);
                finish();

            }else{

                Intent mainIntent = new Intent(Splash.this, MainActivity.class);
                Splash.this.startActivity(mainIntent);
                finish();
            }

        }

    }


    private void requestNewInterstitial() {
        AdRequest interstitialRequest = new AdRequest.Builder()
                .build();

        mInterstitialAd.loadAd(interstitialRequest);
    }

    /**
     * Used for both non-success responses and fetch failures; unlike the no-internet case, it
     * keeps the screen open and tries again.
     */
    public void dialogServerNotConnect() {
        Toast.makeText(Splash.this, "Server Is Busy Please try again later", Toast.LENGTH_SHORT).show();
        retryOpenApplication();

    }
    public void dialogNoInternet() {
        Toast.makeText(Splash.this, "No Internet Connection,Please try again with a working internet", Toast.LENGTH_SHORT).show();

        // The splash closes without scheduling a retry.
        finish();

    }



    /**
     * Offers one DOWNLOAD button that opens the store page for the package name from the config
     * and then finishes the splash; this path never reaches MainActivity.
     */
    private void ratefunction() {
        new MaterialStyledDialog.Builder(this)
                .setTitle("IMPORTANT NOTICE !")
                .setDescription("Please Download Our New Cricket ApplicationWith Lots Of New Features")
                .setPositiveText("DOWNLOAD")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=" + sharedPref.getInfoData().getVideoApplicationServer().get(74).getPackageName()));
                        startActivity(i);
                        finish();
                    }
                })
                .show();


    }


    private void packageNameDoesNotMatch() {

        // Tapping OK finishes the splash, so a package name that does not match stops the app at
        // this screen.
        new MaterialStyledDialog.Builder(Splash.this)
                .setTitle("Package MisMatch ")
                .setDescription("Please try sometimes later")
                .setPositiveText("OK")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                 .show();


    }

    private void blockme() {
        // Like the mismatch dialog, tapping OK only finishes the splash.
        new MaterialStyledDialog.Builder(Splash.this)
                .setTitle("Wait wait wait!")
                .setDescription("Please try sometimes later")
                .setPositiveText("OK")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();


    }

    /**
     * Runs startProcess again after 2000 ms on this thread's looper, so it repeats both the
     * connectivity check and the fetch. onPause removes it.
     */
    private void retryOpenApplication() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startProcess();
            }
        }, 2000);
    }

}
