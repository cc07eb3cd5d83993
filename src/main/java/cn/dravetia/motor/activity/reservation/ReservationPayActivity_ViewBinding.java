/*
 * Binds ReservationPayActivity's annotated view fields by id and wires its pay button to
 * onViewClicked. The constructor looks up each view under the given root, which is the window's
 * decor view by default. It fails with an exception if a view is missing or has another type.
 * unbind reverses all of it and may run only once.
 */
package cn.dravetia.motor.activity.reservation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ReservationPayActivity_ViewBinding implements Unbinder {
  private ReservationPayActivity target;

  private View tvPayClickView;

  @UiThread
  public ReservationPayActivity_ViewBinding(ReservationPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationPayActivity_ViewBinding(final ReservationPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvPayTimeHint = Utils.findRequiredViewAsType(source, R.id.tvPayTimeHint, "field 'tvPayTimeHint'", TextView.class);
    target.llTopParent = Utils.findRequiredViewAsType(source, R.id.llTopParent, "field 'llTopParent'", LinearLayout.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tvCommodityName, "field 'tvCommodityName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rbAlipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWechat = Utils.findRequiredViewAsType(source, R.id.rbWechat, "field 'rbWechat'", RadioButton.class);
    target.rgPayMode = Utils.findRequiredViewAsType(source, R.id.rgPayMode, "field 'rgPayMode'", RadioGroup.class);
    // tvPay is looked up once as a plain View, kept in tvPayClickView so unbind can remove its
    // listener, and cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // handled, so one double tap does not start the pay flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationPayActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayTimeHint = null;
    target.llTopParent = null;
    target.tvCommodityName = null;
    target.tvAmount = null;
    target.rbAlipay = null;
    target.rbWechat = null;
    target.rgPayMode = null;
    target.tvPay = null;

    // Removing the listener drops the click path back into the activity.
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}
