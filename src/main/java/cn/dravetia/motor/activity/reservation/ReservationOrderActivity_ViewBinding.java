/*
 * Connects ReservationOrderActivity's annotated fields and click handler to its layout, and undoes
 * that link later. The constructor looks up each view by id, failing if a required view is missing
 * or has the wrong type. It also sets debounced click listeners on the protocol text and the next
 * button, and both listeners call onViewClicked. It keeps the target and the two clickable views
 * so that unbind can null every field and detach those listeners; unbind may run only once.
 */
package cn.dravetia.motor.activity.reservation;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ReservationOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ReservationOrderActivity target;

  /**
   * Kept so that unbind can detach the protocol view's click listener.
   */
  private View view7f09041b;

  /**
   * Kept so that unbind can detach the next button's click listener.
   */
  private View view7f090404;

  @UiThread
  public ReservationOrderActivity_ViewBinding(ReservationOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationOrderActivity_ViewBinding(final ReservationOrderActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvBuyNumberHint = Utils.findRequiredViewAsType(source, R.id.tvBuyNumberHint, "field 'tvBuyNumberHint'", TextView.class);
    target.tvReservationAmount = Utils.findRequiredViewAsType(source, R.id.tvReservationAmount, "field 'tvReservationAmount'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tvAllAmount, "field 'tvAllAmount'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'", TextView.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tvPhoneHint, "field 'tvPhoneHint'", TextView.class);
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tvNameHint, "field 'tvNameHint'", TextView.class);
    target.tvSiteHint = Utils.findRequiredViewAsType(source, R.id.tvSiteHint, "field 'tvSiteHint'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llInvitationCodeParent = Utils.findRequiredViewAsType(source, R.id.llInvitationCodeParent, "field 'llInvitationCodeParent'", LinearLayout.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tvInvitationCode, "field 'tvInvitationCode'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // The raw View is looked up first because it is needed both for the cast field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    view7f09041b = view;
    // A debouncing listener ignores clicks that arrive too close together, which keeps a quick
    // double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cbProtocol, "field 'cbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view7f090404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first so that a second call throws. Then every bound field is nulled so
    // the activity stops holding its views.
    ReservationOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.tvBuyNumberHint = null;
    target.tvReservationAmount = null;
    target.tvAllAmount = null;
    target.tvPhoneNumber = null;
    target.tvPhoneHint = null;
    target.tvNameHint = null;
    target.tvSiteHint = null;
    target.tvName = null;
    target.tvSite = null;
    target.llInvitationCodeParent = null;
    target.tvInvitationCode = null;
    target.tvAmount = null;
    target.rvList = null;
    target.tvProtocol = null;
    target.cbProtocol = null;
    target.tvNext = null;

    // Detaching the listeners drops their references to the target activity.
    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
    view7f090404.setOnClickListener(null);
    view7f090404 = null;
  }
}
