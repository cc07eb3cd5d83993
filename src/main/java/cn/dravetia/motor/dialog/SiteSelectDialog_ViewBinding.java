/*
 * Binds SiteSelectDialog's three wheel fields and routes cancel and confirm button clicks to its
 * onViewClicked. It keeps the two button views so that unbind can detach their listeners. The
 * constructor looks up every view as required. unbind clears everything once, and a second call
 * throws.
 */
package cn.dravetia.motor.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

import com.contrarywind.view.WheelView;

public class SiteSelectDialog_ViewBinding implements Unbinder {
  private SiteSelectDialog target;

  private View btnCancelView;
  private View btnConfirmView;

  public SiteSelectDialog_ViewBinding(final SiteSelectDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or has another type, and its message
    // names the field.
    target.vCountry = Utils.findRequiredViewAsType(source, R.id.vCountry, "field 'vCountry'", WheelView.class);
    target.vProvince = Utils.findRequiredViewAsType(source, R.id.vProvince, "field 'vProvince'", WheelView.class);
    target.vCity = Utils.findRequiredViewAsType(source, R.id.vCity, "field 'vCity'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SiteSelectDialog target = this.target;
    // target is nulled before the fields are cleared, so any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCountry = null;
    target.vProvince = null;
    target.vCity = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
