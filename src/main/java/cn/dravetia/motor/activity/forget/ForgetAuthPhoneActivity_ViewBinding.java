/*
 * Binds ForgetAuthPhoneActivity's phone field and submit view from its layout, and sends each
 * debounced click on submit to the no-argument onViewClicked, which starts the code request.
 */
package cn.dravetia.motor.activity.forget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ForgetAuthPhoneActivity_ViewBinding implements Unbinder {
  private ForgetAuthPhoneActivity target;

  private View tvSubmitView;

  public ForgetAuthPhoneActivity_ViewBinding(ForgetAuthPhoneActivity target) {
    // Views are looked up under the window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetAuthPhoneActivity_ViewBinding(final ForgetAuthPhoneActivity target, View source) {
    this.target = target;

    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetAuthPhoneActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.tvSubmit = null;

    // The click listener is detached, so the view stops calling into the activity once its fields
    // are cleared.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
