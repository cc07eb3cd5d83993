/*
 * Binds HomeFragment's two tab TextViews and its ViewPager2, routes clicks on both tabs to
 * onViewClicked, and undoes this in unbind. The tab views are also kept in tvReservationClick and
 * tvNewsClick so their listeners can be removed after the fragment's fields are nulled.
 */
package cn.dravetia.motor.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvReservationClick;

  private View tvNewsClick;

  /**
   * Throws IllegalStateException if an id is missing from source or its view has the wrong type.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvReservation, "field 'tvReservation' and method 'onViewClicked'");
    target.tvReservation = Utils.castView(view, R.id.tvReservation, "field 'tvReservation'", TextView.class);
    tvReservationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNews, "field 'tvNews' and method 'onViewClicked'");
    target.tvNews = Utils.castView(view, R.id.tvNews, "field 'tvNews'", TextView.class);
    tvNewsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReservation = null;
    target.tvNews = null;
    target.vpContent = null;

    // Detaching each listener releases the fragment reference captured by its anonymous class.
    tvReservationClick.setOnClickListener(null);
    tvReservationClick = null;
    tvNewsClick.setOnClickListener(null);
    tvNewsClick = null;
  }
}
