/*
 * Shows the privacy policy page in a WebView, but loads it only when a network connection is
 * reported; otherwise it shows a short toast and leaves the WebView empty. LoadingWebViewClient
 * ties the loading layout's visibility to page start and finish, so the indicator shows while each
 * page loads, including pages reached through tapped links.
 */
package com.ixvilin.phonebooster.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.ixvilin.phonebooster.R;

import app.util2.NetworkUtils;
import app.util2.ToastUtil;

public class PolicyActivity extends BaseActivity {

    @BindView(R.id.layoutLoading)
    public LinearLayout layoutLoading;

    @BindView(R.id.webViewPolicy)
    public WebView webViewPolicy;

    public final AppCompatActivity context = this;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initContentView(R.layout.activity_policy);
        setToolbarTitle(getString(R.string.privacy_policy));

        // The network check happens once, in onCreate, so a connection that appears later does not
        // load the page until the activity is created again.
        if (NetworkUtils.isNetworkConnected(context)) {
            webViewPolicy.setWebChromeClient(new WebChromeClient());
            webViewPolicy.setWebViewClient(new LoadingWebViewClient());
            webViewPolicy.loadUrl("https://policy.example/privacy-policy");
        } else {
            ToastUtil.show(context, getString(R.string.msg_network_not_connected), Toast.LENGTH_SHORT, false);
        }
    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's layoutLoading field.
     */
    public class LoadingWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }

        LoadingWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            layoutLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            layoutLoading.setVisibility(View.GONE);
        }
    }

}
