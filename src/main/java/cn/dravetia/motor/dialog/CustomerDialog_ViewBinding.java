/*
 * Wires a CustomerDialog to its layout. The constructor looks up the call and cancel buttons in
 * the given root view and stores the call button on the dialog. Both clicks go to the same
 * onViewClicked with the clicked view, so that method must tell the buttons apart by id. unbind
 * reverses every assignment and may run only once.
 */
package cn.dravetia.motor.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class CustomerDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks the bindings as already
   * released.
   */
  private CustomerDialog target;

  /**
   * The view is kept here only so unbind can detach its click listener.
   */
  private View viewBtnCall;

  private View viewBtnCancel;

  public CustomerDialog_ViewBinding(final CustomerDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btnCall, using the description string in the error message.
    view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onViewClicked'");
    target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", Button.class);
    viewBtnCall = view;
    // The listener base class drops rapid repeat clicks before doClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cancel button gets a listener only and is never stored on the dialog.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerDialog target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCall = null;

    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
