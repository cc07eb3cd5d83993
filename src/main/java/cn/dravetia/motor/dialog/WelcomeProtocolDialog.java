/*
 * Full-height centered protocol dialog whose isCancel and isTouchCancel return false. It shows the
 * "content" argument either as inline HTML or as a URL. initView prepares the WebView first and
 * then chooses how to load it. The left button calls onClickAisagree and the right button calls
 * onClickAgree; nothing here dismisses the dialog.
 */
package cn.dravetia.motor.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseDialogFragment;
import cn.dravetia.motor.utils.VerifyUtils;

public class WelcomeProtocolDialog extends BaseDialogFragment
{
    private OnClickListener listener;

    @BindView(R.id.webView)
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set on the dialog's window before the base class builds the view, so the dialog enters
        // and leaves with the dialogAnim style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.tvLeft,
            R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                if (listener != null) {
                    listener.onClickAisagree();
                }
                break;
            case R.id.tvRight:
                if (listener != null) {
                    listener.onClickAgree();
                }
                break;
        }

    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_welcome_protocol;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    @Override
    public void initView() {
        initWeb();
        // The caller must supply an arguments Bundle with a non-null "content" string, since
        // contains is called on it whenever it is not HTML.
        String content = getArguments().getString("content");
        // HTML is checked first, so HTML that contains a link is rendered inline. Text that
        // contains "http" anywhere is passed whole to loadUrl. Text with neither leaves the
        // WebView blank.
        if (VerifyUtils.isHTML(content)) {
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        } else if (content.contains("http")) {
            webView.loadUrl(content);
        }
    }

    /**
     * Same settings as the sign-up dialog plus a transparent background, so the dialog layout
     * shows through the page. Nothing is loaded here.
     */
    private void initWeb() {
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setHorizontalScrollBarEnabled(false);//水平滚动条不显示
        webView.setVerticalScrollBarEnabled(false);//垂直滚动条不显示
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.setWebChromeClient(new WebChromeClient());
        //设置背景透明
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    public interface OnClickListener{
        void onClickAgree();
        void onClickAisagree();
    }

    /**
     * Read at click time, so a later call replaces the earlier listener.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

}
