/*
 * Connects CommonSelectDialog to its inflated layout. The constructor finds the wheel and both
 * buttons in the source view, throwing if any is missing, and sends button clicks through a
 * debouncing listener to onViewClicked. unbind undoes this and may run only once: target is nulled
 * on the first call, so a second call throws.
 */
package cn.dravetia.motor.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

import com.contrarywind.view.WheelView;

public class CommonSelectDialog_ViewBinding implements Unbinder {
  private CommonSelectDialog target;

  /**
   * This view and the next are kept only so unbind can detach their click listeners.
   */
  private View view7f090097;

  private View view7f09009a;

  public CommonSelectDialog_ViewBinding(final CommonSelectDialog target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception raised when the view is missing or of the
    // wrong type.
    target.vSelect = Utils.findRequiredViewAsType(source, R.id.vSelect, "field 'vSelect'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    view7f090097 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not run
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSelect = null;

    // Clearing the listeners stops the buttons from reaching the dialog after unbinding.
    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
