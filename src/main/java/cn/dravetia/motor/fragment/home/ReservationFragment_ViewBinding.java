/*
 * Assigns a ReservationFragment's ViewPager2 and CircleIndicator3 from the root view;
 * findRequiredViewAsType throws if either is absent or of the wrong class. No click handlers are
 * set. unbind clears both fields and the stored fragment, and a second call throws
 * IllegalStateException.
 */
package cn.dravetia.motor.fragment.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

import me.relex.circleindicator.CircleIndicator3;

public class ReservationFragment_ViewBinding implements Unbinder {
  private ReservationFragment target;

  public ReservationFragment_ViewBinding(ReservationFragment target, View source) {
    this.target = target;

    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vpContent, "field 'vpContent'", ViewPager2.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator3.class);
  }

  @Override
  public void unbind() {
    ReservationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContent = null;
    target.indicator = null;
  }
}
