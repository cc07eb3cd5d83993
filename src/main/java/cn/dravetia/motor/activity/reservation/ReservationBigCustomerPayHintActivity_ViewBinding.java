/*
 * Looks up the rvList view for ReservationBigCustomerPayHintActivity and releases it on unbind.
 */
package cn.dravetia.motor.activity.reservation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ReservationBigCustomerPayHintActivity_ViewBinding implements Unbinder {
  private ReservationBigCustomerPayHintActivity target;

  public ReservationBigCustomerPayHintActivity_ViewBinding(
      ReservationBigCustomerPayHintActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReservationBigCustomerPayHintActivity_ViewBinding(
      ReservationBigCustomerPayHintActivity target, View source) {
    this.target = target;

    // Throws if no view with id rvList exists or if that view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReservationBigCustomerPayHintActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
