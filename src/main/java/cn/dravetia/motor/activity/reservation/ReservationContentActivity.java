/*
 * Shows a product detail web page for the reservation id passed in the "id" extra and routes the
 * user to the right reservation flow. initData fetches the product entity behind a wait dialog and
 * loads its external detail URL tagged with from=app. For a logged-in user it also asks the server
 * whether ordering is allowed and reloads the page with a canbuy flag. onStart repeats that check
 * once the entity is loaded, so returning to the screen refreshes the flag. The web client keeps
 * links on the detail page's host inside the WebView and sends other links to the system.
 * onClickScheduled picks the bulk or single reservation screen from the entity's
 * isAllowedBulkOrder flag.
 */
package cn.dravetia.motor.activity.reservation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.data.UserDataManager;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.entity.VerifyOrderIsSubmitEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.DialogUtils;
import cn.dravetia.motor.utils.MyAppUtils;
import cn.dravetia.motor.utils.StatusBarUtils;
import cn.dravetia.motor.utils.js.JavaScriptInterface;

import com.umeng.analytics.MobclickAgent;

/**
 * 产品详情
 */
public class ReservationContentActivity extends BaseTransparentActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Null until the content request succeeds. The host check, the back and go-top events and
     * scheduling all read it.
     */
    private HomeReservationContentEntity entity;
    /**
     * Reservation id from the "id" extra, used for both the content request and the order check.
     */
    private String id;

    @Override
    public int getLayoutID() {
        return R.layout.activity_reservation_content;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Checks only once the entity is loaded and an id is known; the content callback runs the
        // first check itself.
        if (entity != null && !TextUtils.isEmpty(id)) {
            verifyOrderIsSubmit(id);
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked() {
        // Logs a back event whose name depends on isAllowedBulkOrder. With no entity yet, it only
        // finishes.
        if (entity != null) {
            if (entity.isAllowedBulkOrder()) {
                MobclickAgent.onEvent(getContext(), "DC100-Detail-Back");
            } else {
                MobclickAgent.onEvent(getContext(), "Bobber-Detail-Back");
            }
        }

        finish();
    }

    @Override
    public void initView() {
        StatusBarUtils.setViewMarginTop(getContext(), ivBack);
        initWebView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");

        getContent(id);
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes a JavaScriptInterface bound to this activity to page scripts under the name
        // "android".
        webView.addJavascriptInterface(new JavaScriptInterface(this), "android");
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // setMixedContentMode exists only from API 21. Compatibility mode lets the WebView load
        // some insecure subresources on a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning false for a null URL leaves loading to the WebView.
                if (url == null)
                    return false;

                try {
                    // Links that are not http(s), or whose host differs from the host of the
                    // entity's detail URL, open in another app via ACTION_VIEW. Same-host http(s)
                    // links load in place. Before the entity loads, every URL counts as foreign.
                    if ((!url.startsWith("http:") && !url.startsWith("https:")) || !isDetailPageHost(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }

                    view.loadUrl(url);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The wait dialog shown by getContent closes when any page finishes loading.
                DialogUtils.dismissWaitDialog();
            }
        });
    }

    private boolean isDetailPageHost(String url) {
        if (entity == null || entity.getExternalDetailUrl() == null) {
            return false;
        }
        // Hosts are compared ignoring case, and a URL with no host never matches.
        String host = Uri.parse(entity.getExternalDetailUrl()).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    private void getContent(String id) {
        DialogUtils.showWaitDialog(getContext());
        HttpUtils.getHomeReservationContent(id, this, new DefaultObserver<Response<HomeReservationContentEntity>>() {
            @Override
            public void onRequestResultSuccess(Response<HomeReservationContentEntity> response) {
                entity = response.getData();

                // Starts the first order check; its reply loads the page again with canbuy added.
                verifyOrderIsSubmit(id);
                // Appends from=app with "&" when the URL already has a query and with "?"
                // otherwise. So p?id=1 becomes p?id=1&from=app, and p becomes p?from=app.
                if (entity.getExternalDetailUrl().contains("?")) {
                    webView.loadUrl(entity.getExternalDetailUrl() + "&from=app");
                } else {
                    webView.loadUrl(entity.getExternalDetailUrl() + "?from=app");
                }
            }

            @Override
            public void onRequestResultFail(Response<HomeReservationContentEntity> response, String code, String errorCode, String message) {
                // A failed request closes the wait dialog here, because no page load will.
                DialogUtils.dismissWaitDialog();
            }
        });
    }

    private void verifyOrderIsSubmit(String id) {
        // Users who are not logged in skip the check, so their page carries only from=app.
        if (!UserDataManager.getInstance().isLogin()) {
            return;
        }

        HttpUtils.verifyOrderIsSubmit(id, this, new DefaultObserver<Response<VerifyOrderIsSubmitEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<VerifyOrderIsSubmitEntity> response) {
                // Rebuilds the URL from the detail URL with canbuy placed before from=app. When
                // ordering is allowed, p becomes p?canbuy=true&from=app.
                if (entity.getExternalDetailUrl().contains("?")) {
                    webView.loadUrl(entity.getExternalDetailUrl() + "&canbuy=" + response.getData().isAllowedToOrder() + "&from=app");
                } else {
                    webView.loadUrl(entity.getExternalDetailUrl() + "?canbuy=" + response.getData().isAllowedToOrder() + "&from=app");
                }
            }

            @Override
            public void onRequestResultFail(Response<VerifyOrderIsSubmitEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * Bulk-capable products go to ReservationTypeActivity and others go straight to
     * ReservationInputDataActivity, each with the entity under "content". Nothing happens unless
     * MyAppUtils.isLogin returns true and the entity has loaded.
     */
    public void onClickScheduled() {
        if (MyAppUtils.isLogin(this, getSupportFragmentManager())) {
            if (entity != null) {
                if (entity.isAllowedBulkOrder()) {
                    MobclickAgent.onEvent(getContext(), "DC100-Reserve");
                    Intent intent = new Intent(this, ReservationTypeActivity.class);
                    intent.putExtra("content", entity);
                    startActivity(intent);
                } else {
                    MobclickAgent.onEvent(getContext(), "BobberList-Reserve");
                    Intent intent = new Intent(this, ReservationInputDataActivity.class);
                    intent.putExtra("content", entity);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Only logs the go-top event, with its name chosen from isAllowedBulkOrder.
     */
    public void onClickToTop() {
        if (entity.isAllowedBulkOrder()) {
            MobclickAgent.onEvent(getContext(), "DC100-Detail-GoTop");
        } else {
            MobclickAgent.onEvent(getContext(), "Bobber-Detail-GoTop");
        }
    }

}
