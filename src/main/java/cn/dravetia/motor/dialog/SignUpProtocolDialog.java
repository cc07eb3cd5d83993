/*
 * Shows the sign-up protocol in a centered dialog with a title and a WebView that loads a fixed
 * page. isCancel and isTouchCancel both return false. The two buttons only forward to the
 * registered OnClickListener: the left one calls onClickAisagree and the right one calls
 * onClickAgree. Nothing in this class dismisses the dialog when a button is pressed.
 */
package cn.dravetia.motor.dialog;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.base.BaseDialogFragment;

public class SignUpProtocolDialog extends BaseDialogFragment
{
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private OnClickListener listener;

    @OnClick({R.id.tvLeft,
            R.id.tvRight})
    public void onViewClicked(View view)
    {
        // With no listener set, a press on either button does nothing.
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
        tvTitle.setText(R.string.sign_up_dialog_protocol_title);
        initWeb();
    }

    /**
     * Turns JavaScript on, fits the page into a single column, and turns zoom and both scrollbars
     * off. The WebChromeClient is set before loadUrl, so it is already in place when loading
     * starts.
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
        webView.loadUrl("https://flutter.cn/");
    }

    public interface OnClickListener{
        void onClickAgree();
        void onClickAisagree();
    }

    /**
     * onViewClicked reads the field at click time, so a later call replaces the earlier listener,
     * even while the dialog is showing.
     */
    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
