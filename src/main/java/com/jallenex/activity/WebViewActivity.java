/*
 * Shows a web page whose address and title arrive as the "uri" and "textTet" intent extras,
 * loading the address into a WebView with JavaScript turned on. The back image and the hardware
 * back key both end the activity. The HTTP listener callbacks do nothing.
 */
package com.jallenex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.elvavio.R;
import com.jallenex.bases.BaseActivity;
import com.jallenex.net.HttpJsonResponse;
import com.jallenex.net.IHttpListener;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, IHttpListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_logo);

        Intent intent = getIntent();
        String uri = intent.getStringExtra("uri");
        String textTet = intent.getStringExtra("textTet");
        ImageView iv_primsg_back = (ImageView) findViewById(R.id.iv_primsg_back);
        iv_primsg_back.setOnClickListener(this);

        TextView title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText(textTet);

        WebView mWebView;
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(uri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_primsg_back:
                finish();
                break;
        }
    }

    @Override
    public void onHttpError(String methodName, AjaxStatus status) {

    }

    @Override
    public void onHttpError(String methodName, AjaxStatus status, HttpJsonResponse json) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bret = false;
        // Back finishes the activity at once rather than going back through the WebView's page
        // history, so any in-page navigation is dropped; returning true marks the key as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            bret = true;
        } else {
            // Every other key goes to the base class, and its result is passed on.
            bret = super.onKeyDown(keyCode, event);
        }
        return bret;
    }
}
