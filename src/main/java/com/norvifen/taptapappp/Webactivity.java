/*
 * Shows a fixed page in a WebView with JavaScript enabled. http and https links load inside the
 * view, and links with any other scheme are handed to the system as ACTION_VIEW. Load errors
 * appear as a toast, and back returns to StartActivity.
 */
package com.norvifen.taptapappp;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Webactivity extends AppCompatActivity {
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webactivity);

        WebView myWebView=findViewById(R.id.wvPrivacyPolicy);
        WebSettings webSettings=myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        myWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {
                // Returning false lets the WebView load http and https itself. For other schemes,
                // such as "mailto:" or "tel:", the link goes to an external app and true stops the
                // WebView from trying to load it.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        // If no installed app can handle the scheme, the ActivityNotFoundException
                        // is caught and the tap does nothing. The method still returns true.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
                return false;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the error description is shown. The error code and failing URL are ignored.
                Toast.makeText(Webactivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });
        myWebView.loadUrl("https://965.win.qureka.com");
    }


    @Override
    public void onBackPressed() {
        // StartActivity is started with no flags and this activity finishes, so an existing
        // StartActivity lower in the stack is not brought back or cleared.
        Intent intent = new Intent(Webactivity.this,StartActivity.class);
        startActivity(intent);
        finish();
    }
}
