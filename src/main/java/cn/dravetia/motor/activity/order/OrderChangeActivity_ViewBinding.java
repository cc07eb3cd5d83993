/*
 * Binds OrderChangeActivity's order summary views, the name and phone fields with their clear
 * icons, a city view and three hint labels. Clicks from five views go to a single onClick(View).
 * ivNameClear, ivPhoneClear and tvCity are also fields on the activity, so each is looked up once
 * and then cast; btnConfirm and ivCopy exist only as click sources. Every clickable view is kept
 * in its own field so that unbind can detach its listener after it has nulled the activity's
 * fourteen view fields.
 */
package cn.dravetia.motor.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class OrderChangeActivity_ViewBinding implements Unbinder {
  private OrderChangeActivity target;

  /**
   * Held apart from target.ivNameClear because unbind nulls that field before it removes this
   * listener. The same holds for viewIvPhoneClear and viewTvCity.
   */
  private View viewIvNameClear;

  private View viewIvPhoneClear;

  private View viewTvCity;

  /**
   * btnConfirm and ivCopy have no field on the activity, so these references are the only way to
   * detach their listeners.
   */
  private View viewBtnConfirm;

  private View viewIvCopy;

  public OrderChangeActivity_ViewBinding(OrderChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderChangeActivity_ViewBinding(final OrderChangeActivity target, View source) {
    this.target = target;

    View view;
    // The summary views here are only bound and get no listeners.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // A single lookup serves both the field and the click wiring. The cast then checks that the
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.ivNameClear, "field 'ivNameClear' and method 'onClick'");
    target.ivNameClear = Utils.castView(view, R.id.ivNameClear, "field 'ivNameClear'", ImageView.class);
    viewIvNameClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler receives the tapped view, which is how one method serves all five click
        // sources.
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivPhoneClear, "field 'ivPhoneClear' and method 'onClick'");
    target.ivPhoneClear = Utils.castView(view, R.id.ivPhoneClear, "field 'ivPhoneClear'", ImageView.class);
    viewIvPhoneClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // tvCity is both a displayed field and clickable, so it goes through the same lookup-then-cast
    // path as the clear icons.
    view = Utils.findRequiredView(source, R.id.tvCity, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tvCity, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tvNameHint, "field 'tvNameHint'", TextView.class);
    target.tvPhoneHint = Utils.findRequiredViewAsType(source, R.id.tvPhoneHint, "field 'tvPhoneHint'", TextView.class);
    target.tvSiteHint = Utils.findRequiredViewAsType(source, R.id.tvSiteHint, "field 'tvSiteHint'", TextView.class);
    // btnConfirm is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCopy, "method 'onClick'");
    viewIvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderChangeActivity target = this.target;
    // A second unbind finds target null and throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvCode = null;
    target.tvTime = null;
    target.tvStatus = null;
    target.ivNameClear = null;
    target.etName = null;
    target.ivPhoneClear = null;
    target.etPhone = null;
    target.tvCity = null;
    target.tvNameHint = null;
    target.tvPhoneHint = null;
    target.tvSiteHint = null;

    // Each click view is detached before its reference is dropped. None can be null here, because
    // the constructor sets all five or throws.
    viewIvNameClear.setOnClickListener(null);
    viewIvNameClear = null;
    viewIvPhoneClear.setOnClickListener(null);
    viewIvPhoneClear = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewIvCopy.setOnClickListener(null);
    viewIvCopy = null;
  }
}
