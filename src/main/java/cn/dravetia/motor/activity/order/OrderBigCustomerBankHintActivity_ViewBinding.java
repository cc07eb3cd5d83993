/*
 * Binds OrderBigCustomerBankHintActivity's five text views and its list view, and sends clicks on
 * btnCopy to onClick(View) through a debouncing listener. btnCopy gets no field on the activity;
 * its view is held here only so that unbind can detach the listener after it has nulled the six
 * fields.
 */
package cn.dravetia.motor.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class OrderBigCustomerBankHintActivity_ViewBinding implements Unbinder {
  private OrderBigCustomerBankHintActivity target;

  /**
   * This is the only reference to btnCopy, because the activity binds it for clicks alone.
   */
  private View viewBtnCopy;

  public OrderBigCustomerBankHintActivity_ViewBinding(OrderBigCustomerBankHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderBigCustomerBankHintActivity_ViewBinding(final OrderBigCustomerBankHintActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // The lookup is required, so a layout without btnCopy throws during construction.
    view = Utils.findRequiredView(source, R.id.btnCopy, "method 'onClick'");
    viewBtnCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed to onClick, so the handler receives the button itself.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderBigCustomerBankHintActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvBank = null;
    target.tvAccount = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.rvList = null;

    viewBtnCopy.setOnClickListener(null);
    viewBtnCopy = null;
  }
}
