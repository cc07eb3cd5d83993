/*
 * Binds ForgetAuthCodeActivity's fields to the views of its layout and routes clicks on the submit
 * and resend views to onViewClicked(View), which picks the action by view id. The two clickable
 * views are also kept here, so unbind can detach their listeners after clearing the activity's
 * fields.
 */
package cn.dravetia.motor.activity.forget;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

import com.jkb.vcedittext.VerificationCodeEditText;

public class ForgetAuthCodeActivity_ViewBinding implements Unbinder {
  private ForgetAuthCodeActivity target;

  private View tvSubmitView;
  private View tvAgainSendView;

  public ForgetAuthCodeActivity_ViewBinding(ForgetAuthCodeActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetAuthCodeActivity_ViewBinding(final ForgetAuthCodeActivity target, View source) {
    this.target = target;

    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvPhoneNumberHint = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumberHint, "field 'tvPhoneNumberHint'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.etAuthCode, "field 'etAuthCode'", VerificationCodeEditText.class);
    // The required lookup throws when the id is missing from the layout instead of leaving a null
    // field.
    View view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled,
    // which keeps a double tap from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clAgainSend = Utils.findRequiredViewAsType(source, R.id.clAgainSend, "field 'clAgainSend'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tvAgainSend, "field 'tvAgainSend' and method 'onViewClicked'");
    target.tvAgainSend = Utils.castView(view, R.id.tvAgainSend, "field 'tvAgainSend'", TextView.class);
    tvAgainSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetAuthCodeActivity target = this.target;
    // A second unbind is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHint = null;
    target.tvPhoneNumberHint = null;
    target.tvPhoneNumber = null;
    target.etAuthCode = null;
    target.tvSubmit = null;
    target.clAgainSend = null;
    target.tvAgainSend = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAgainSendView.setOnClickListener(null);
    tvAgainSendView = null;
  }
}
