/*
 * Shows web pages in a web view held inside a container layout, through the shared instance I.
 * init must run first, because open and close do nothing until the views are found. open loads a
 * page on the UI thread and shows the container either at once or, when delayed, once the page
 * finishes loading. close clears the view's data and hides it, and isShow links these steps.
 */
package com.miletra.sdk.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.miletra.sdk.R;

public class WebViewUtil {
    public static WebViewUtil I = new WebViewUtil();

    RelativeLayout webContainer;
    private ImageButton btnClose;
    private WebView webView;
    private boolean isShow;

    private boolean isValid() {
        return webContainer != null && btnClose != null && webView != null;
    }

    public void init(final Activity unityPlayerActivity, RelativeLayout webContainer) {
        this.webContainer = webContainer;
        webView = webContainer.findViewById(R.id.webView);
        btnClose = webContainer.findViewById(R.id.btnWebClose);
        btnClose.setOnClickListener(view -> close());
        // Starts hidden, with isShow false.
        close();

        DisplayMetrics metrics = new DisplayMetrics();
        unityPlayerActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Both sides scale by the width: a screen 2688 pixels wide gives scale 2 and a 1964 by
        // 1120 view, keeping the 982:560 ratio.
        float widthScale = 1f * metrics.widthPixels / 1344f;
        ViewGroup.MarginLayoutParams svParams = new ViewGroup.MarginLayoutParams(webView.getLayoutParams());
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(svParams);
        relativeLayoutParams.width = (int) (982 * widthScale);
        relativeLayoutParams.height = (int) (560 * widthScale);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        webView.setLayoutParams(relativeLayoutParams);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A page that finishes after close stays hidden, because close cleared isShow.
                if (isShow) {
                    show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理http和https开头的url
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
    }

    public void open(final String url, final boolean delay) {
        if (!isValid()) return;

        // Posting moves the work onto the web view's UI thread, so open may be called from another
        // thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(url);

                isShow = true;
                if (!delay) {
                    show();
                }
            }
        });
    }

    private void show() {
        webContainer.setVisibility(View.VISIBLE);
    }

    public void close() {
        if (!isValid()) return;

        webView.clearFocus();
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();

        isShow = false;
        webContainer.setVisibility(View.GONE);
    }
}
