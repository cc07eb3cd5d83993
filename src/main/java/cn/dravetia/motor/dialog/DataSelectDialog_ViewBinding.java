/*
 * Connects DataSelectDialog to its inflated layout. The constructor assigns the year, month and
 * day wheels from the source view, throwing if any is absent or of the wrong type. It also
 * attaches debounced click listeners to the cancel and confirm buttons, both forwarding to
 * onViewClicked. unbind clears those fields and listeners, and it throws on a second call because
 * target was nulled by the first.
 */
package cn.dravetia.motor.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

import com.contrarywind.view.WheelView;

public class DataSelectDialog_ViewBinding implements Unbinder {
  private DataSelectDialog target;

  /**
   * This view and the next are kept only so unbind can remove their click listeners.
   */
  private View view7f090097;

  private View view7f09009a;

  public DataSelectDialog_ViewBinding(final DataSelectDialog target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception raised when the view is missing.
    target.vYear = Utils.findRequiredViewAsType(source, R.id.vYear, "field 'vYear'", WheelView.class);
    target.vMonth = Utils.findRequiredViewAsType(source, R.id.vMonth, "field 'vMonth'", WheelView.class);
    target.vDay = Utils.findRequiredViewAsType(source, R.id.vDay, "field 'vDay'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    view7f090097 = view;
    // Both buttons share one handler, and onViewClicked tells them apart by view id. The
    // debouncing wrapper suppresses rapid repeat taps.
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
    DataSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to views of the destroyed layout.
    target.vYear = null;
    target.vMonth = null;
    target.vDay = null;

    view7f090097.setOnClickListener(null);
    view7f090097 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
