/*
 * Connects SignUpActivity to its layout. The constructor looks up each required view under the
 * given root, stores eight of them in the activity's fields and sends clicks on six of them to
 * onViewClicked. The clickable views are also kept here, so unbind can detach their listeners and
 * clear the fields once; a second unbind throws.
 */
package cn.dravetia.motor.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View tvAuthCodeView;
  private View tvSignUpView;
  private View tvLoginView;
  private View ivCloseView;
  private View tvProtocolUserView;
  private View tvProtocolPrivacyView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception if the id is absent or has the wrong type, and
    // the message names the field or method it was for.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAuthCode, "field 'tvAuthCode' and method 'onViewClicked'");
    target.tvAuthCode = Utils.castView(view, R.id.tvAuthCode, "field 'tvAuthCode'", TextView.class);
    tvAuthCodeView = view;
    // The debouncing listener ignores a click that follows too quickly after the previous one, so
    // a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.etAuthCode, "field 'etAuthCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.cbPasswordVisible = Utils.findRequiredViewAsType(source, R.id.cbPasswordVisible, "field 'cbPasswordVisible'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvSignUp, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
    // Close and the two protocol links have no activity field; each view is kept here only so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocolUser, "method 'onViewClicked'");
    tvProtocolUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocolPrivacy, "method 'onViewClicked'");
    tvProtocolPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at once instead of reaching views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.tvAuthCode = null;
    target.etAuthCode = null;
    target.etPassword = null;
    target.cbPasswordVisible = null;
    target.tvSignUp = null;
    target.tvLogin = null;
    target.cbProtocol = null;

    // Removing the listeners stops the views from holding references back to the activity.
    tvAuthCodeView.setOnClickListener(null);
    tvAuthCodeView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvProtocolUserView.setOnClickListener(null);
    tvProtocolUserView = null;
    tvProtocolPrivacyView.setOnClickListener(null);
    tvProtocolPrivacyView = null;
  }
}
