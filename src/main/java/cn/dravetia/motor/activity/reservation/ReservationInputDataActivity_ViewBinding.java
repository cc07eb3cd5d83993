/*
 * Binds the input form's hint labels, edit fields and city label to the activity and forwards taps
 * on the city label and the next control to onViewClicked with the tapped view. The clickable
 * views are held privately in tvCityView and tvNextView so unbind can detach their listeners.
 * Required lookups throw on a missing id or a wrong view class.
 */
package cn.dravetia.motor.activity.reservation;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ReservationInputDataActivity_ViewBinding implements Unbinder {
  private ReservationInputDataActivity target;

  private View tvCityView;

  private View tvNextView;

  public ReservationInputDataActivity_ViewBinding(ReservationInputDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReservationInputDataActivity_ViewBinding(final ReservationInputDataActivity target, View source) {
    this.target = target;

    View view;
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tvNameHint, "field 'tvNameHint'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tvPhoneHint, "field 'tvPhoneHint'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvSiteHint = Utils.findRequiredViewAsType(source, R.id.tvSiteHint, "field 'tvSiteHint'", TextView.class);
    // tvCity is both a field and a click target, so it is fetched once untyped, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInvitationCode = Utils.findRequiredViewAsType(source, R.id.etInvitationCode, "field 'etInvitationCode'", EditText.class);
    // The next control has no field in the activity, so tvNextView is its only reference.
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClicked'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same handler, which must read the view's id to know whether the
        // city or the next action was tapped.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReservationInputDataActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameHint = null;
    target.etName = null;
    target.tvPhoneHint = null;
    target.etPhone = null;
    target.tvSiteHint = null;
    target.tvCity = null;
    target.etInvitationCode = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
