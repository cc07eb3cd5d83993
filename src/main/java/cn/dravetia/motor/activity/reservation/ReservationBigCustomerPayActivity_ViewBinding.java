/*
 * Binds the payment screen's text fields and list to its activity and routes taps on the copy
 * button and the submit control to the activity's onClick. The two clickable views are not
 * assigned to activity fields, so this class holds the only references to them, and unbind is the
 * one place their listeners are removed. The lookups use required-view calls that throw when an id
 * is missing from the layout.
 */
package cn.dravetia.motor.activity.reservation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ReservationBigCustomerPayActivity_ViewBinding implements Unbinder {
  private ReservationBigCustomerPayActivity target;

  private View viewBtnCopy;

  private View viewTvSubmit;

  public ReservationBigCustomerPayActivity_ViewBinding(ReservationBigCustomerPayActivity target) {
    // Binds against the whole window's decor view, so the activity must have set its content view
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ReservationBigCustomerPayActivity_ViewBinding(final ReservationBigCustomerPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    // This is only a method binding, so the view is stored here rather than in the activity. Both
    // controls share onClick, which has to branch on the view's id.
    view = Utils.findRequiredView(source, R.id.btnCopy, "method 'onClick'");
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReservationBigCustomerPayActivity target = this.target;
    // Throws on a second call. The target field doubles as the bound/unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAccount = null;
    target.rvList = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvBank = null;

    // Detaching the listeners breaks the reference from these views back to the activity through
    // the anonymous listener classes.
    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
