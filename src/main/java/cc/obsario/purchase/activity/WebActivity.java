/*
 * Shows a web page for an Archives object passed in the intent, titled with its code text. init
 * points the WebView at the archive's URL, and the back key steps through the page history before
 * the screen closes.
 */
package cc.obsario.purchase.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Archives;

/**
 * Web view: opens the URL of the archive passed in "string_key", titled with the archive name.
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        // The toolbar's own title is blanked before it becomes the action bar, so only mTitleTV
        // shows the name.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The "string_key" extra is required: if it is absent this is null and the next line
        // throws.
        Archives archives = getIntent().getParcelableExtra("string_key");
        TAG = archives.getCodeText();
        mTitleTV.setText(archives.getCodeText());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page still open in this view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(archives.getUrl());
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the view has history, and closes the activity only
        // after that.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
