/*
 * Connects the reservation activity's layout views to its fields and sends taps on three of them
 * to its onClick method, then undoes all of it in unbind. The constructor looks up each view by id
 * in the source tree. The required-view calls throw when an id is missing or the view has the
 * wrong class, so a layout that drops one of these ids fails at bind time instead of leaving a
 * null field. The three clickable views are also kept in private fields so that unbind can detach
 * their listeners after the activity's fields are cleared.
 */
package cn.dravetia.motor.activity.reservation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ReservationBigCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value afterwards marks the binding as
   * released, which is how a second unbind is detected.
   */
  private ReservationBigCustomerActivity target;

  /**
   * Views that carry click listeners are held here, apart from the activity's fields, so unbind
   * can still reach them to remove their listeners.
   */
  private View viewIvLess;

  private View viewIvAdd;

  private View viewTvNext;

  public ReservationBigCustomerActivity_ViewBinding(ReservationBigCustomerActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    // This must run after setContentView, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public ReservationBigCustomerActivity_ViewBinding(final ReservationBigCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tvAllAmount, "field 'tvAllAmount'", TextView.class);
    target.tvReservationAmount = Utils.findRequiredViewAsType(source, R.id.tvReservationAmount, "field 'tvReservationAmount'", TextView.class);
    // The view is fetched untyped first because it serves two bindings: the field cast below and
    // the click listener. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.ivLess, "field 'ivLess' and method 'onClick'");
    target.ivLess = Utils.castView(view, R.id.ivLess, "field 'ivLess'", ImageView.class);
    viewIvLess = view;
    // The debouncing listener suppresses repeated clicks in quick succession. All three controls
    // share one handler, which tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    ReservationBigCustomerActivity target = this.target;
    // A second call throws, so the owner must call unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvAllAmount = null;
    target.tvReservationAmount = null;
    target.ivLess = null;
    target.etNumber = null;
    target.ivAdd = null;
    target.tvNext = null;
    target.tvHint = null;

    // Listeners are removed after the fields are nulled. The private references keep the views
    // reachable for this step, and nulling them afterwards drops the last references this binding
    // holds.
    viewIvLess.setOnClickListener(null);
    viewIvLess = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
