package com.dormetec.prmnisongnwth.yt;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the YouTube video whose id comes in the extra "url", in a WebView on YouTube's embed page.
 */
public class YoutubePlay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("url"));
    }
}
