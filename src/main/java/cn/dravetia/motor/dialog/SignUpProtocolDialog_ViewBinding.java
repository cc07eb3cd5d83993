/*
 * Binds a SignUpProtocolDialog. The web view and title are found in the root view and assigned to
 * the dialog, and the left and right text views get debounced listeners that both forward the
 * clicked view to onViewClicked. unbind clears the dialog's two fields, removes both listeners and
 * drops the held views. It may run only once per binding, because a second call finds target null
 * and throws.
 */
package cn.dravetia.motor.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class SignUpProtocolDialog_ViewBinding implements Unbinder {
  private SignUpProtocolDialog target;

  private View viewTvLeft;

  private View viewTvRight;

  public SignUpProtocolDialog_ViewBinding(final SignUpProtocolDialog target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming 'webView' if the layout has no such id or the view is not a
    // WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onViewClicked'");
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpProtocolDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tvTitle = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
