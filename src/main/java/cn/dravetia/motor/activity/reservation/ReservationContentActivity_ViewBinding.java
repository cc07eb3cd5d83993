/*
 * Binds the back icon and web view of the content activity and sends taps on the back icon to the
 * activity's no-argument onViewClicked. The icon view is also kept privately, so unbind can detach
 * its listener after both fields are nulled.
 */
package cn.dravetia.motor.activity.reservation;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ReservationContentActivity_ViewBinding implements Unbinder {
  private ReservationContentActivity target;

  private View viewIvBack;

  public ReservationContentActivity_ViewBinding(ReservationContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReservationContentActivity_ViewBinding(final ReservationContentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target handler takes no argument. With one
        // clickable view there is nothing to tell apart.
        target.onViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ReservationContentActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.webView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
