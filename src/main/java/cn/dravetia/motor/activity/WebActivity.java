/*
 * Shows the "content" extra in one of three ways. HTML is rendered in the WebView, text starting
 * with "http" is loaded as a URL, and anything else goes in a scrollable TextView with the WebView
 * hidden. An empty content leaves the screen blank, and the title extra goes straight to the
 * toolbar.
 */
package cn.dravetia.motor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.utils.VerifyUtils;
import cn.dravetia.motor.view.CommonToolbar;

/**
 * 网页/协议内容：content 为 HTML、网址或纯文本，title 可为空
 */
public class WebActivity extends BaseTransparentActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @Override
    public int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        initToolbar();
        // Loaded pages can run JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());//网页内跳转不打开外部浏览器
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String content = getIntent().getStringExtra("content");
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The HTML check runs before the "http" prefix check, so HTML that happens to start with
        // "http" is still rendered as markup.
        if (VerifyUtils.isHTML(content)) {
            // The null base URL leaves relative links in the HTML without a base to resolve
            // against.
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else if (content.startsWith("http")) {
            webView.loadUrl(content);
        } else {
            //纯文本
            webView.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            // Without a movement method a plain TextView does not scroll, and long text would be
            // cut off.
            tvContent.setMovementMethod(new ScrollingMovementMethod());
            tvContent.setText(content);
        }
    }

    private void initToolbar() {
        // The title extra may be null, which gives an empty toolbar title.
        new CommonToolbar(this)
                .setTitleText(getIntent().getStringExtra("title"))
                .setTitleTextBold()
                .setLeftPicture(R.drawable.icon_toolbar_back)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
