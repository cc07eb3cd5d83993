/*
 * Wires ReservationTypeActivity's two choice views to its onClick, passing the clicked view so
 * onClick can branch on its id. Both views are required, so a missing id makes the constructor
 * throw. unbind clears both listeners and may run only once.
 */
package cn.dravetia.motor.activity.reservation;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ReservationTypeActivity_ViewBinding implements Unbinder {
  private ReservationTypeActivity target;

  private View clPersonalView;

  private View clBigCustomerView;

  @UiThread
  public ReservationTypeActivity_ViewBinding(ReservationTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationTypeActivity_ViewBinding(final ReservationTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each view is kept in a field only so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.clPersonal, "method 'onClick'");
    clPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clBigCustomer, "method 'onClick'");
    clBigCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clPersonalView.setOnClickListener(null);
    clPersonalView = null;
    clBigCustomerView.setOnClickListener(null);
    clBigCustomerView = null;
  }
}
