/*
 * Shows a web page whose address comes from the intent's "url" extra, under a title chosen from
 * the "type" extra. initEventAndData sets the status bar and back button, picks the title, starts
 * loading the address and then configures the WebView in initWeb. The WebViewClient shows the
 * progress bar while a page loads and hides it when loading ends, and keeps link navigation inside
 * this WebView.
 */
package com.cydania.convenientpeople.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.contact.WebviewContract;
import com.cydania.convenientpeople.presenter.WebviewPresenter;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.gyf.barlibrary.ImmersionBar;

public class WebviewActivity extends BaseActivity<WebviewPresenter> implements WebviewContract.View {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    private String url;
    private String title;
    /**
     * From the "type" extra, -1 when absent; 1 to 4 pick fixed titles, while 5 and any other value
     * show the "title" extra, which may be null.
     */
    private int type = -1;//1消息,2隐私政策 3.用户协议 4.注册协议 5.待定

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {

        ImmersionBar.with(mContext).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> finish());
        myTitle.setTitleText("");

        // Extras are read here rather than in onCreate, so they are in place before the title and
        // page are set.
        type = getIntent().getIntExtra("type", -1);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (1 == type) {
            myTitle.setTitleText("消息详情");
        } else if (2 == type) {
            myTitle.setTitleText("用户隐私政策");
        } else if (3 == type) {
            myTitle.setTitleText("用户协议");
        } else if (4 == type) {
            myTitle.setTitleText("用户注册协议");
        } else if (5 == type) {
            myTitle.setTitleText(title);
        } else {

            myTitle.setTitleText(title);
        }
        Log.e(TAG, "H5网页地址: " + url);
        webView.loadUrl(url);
        initWeb();
    }


    /**
     * Turns on JavaScript and zooming with built-in controls, and uses the page's wide viewport
     * with overview mode so the page first appears fitted to the screen width.
     */
    private void initWeb() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                super.onPageStarted(view, url, facIcon);
                Log.i(TAG, "onPageStarted: ");

                // Page events can arrive while the activity is finishing; then the bar is left
                // alone, and a null progressBar field is skipped too.
                if (!mContext.isFinishing()) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "onPageFinished: ");
                // Hides the bar under the same finishing and null checks as onPageStarted.
                if (!mContext.isFinishing()) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Both overrides only call the base methods, so load progress and the page's own title go
        // unused and the title set from the intent stays.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

    }
}
