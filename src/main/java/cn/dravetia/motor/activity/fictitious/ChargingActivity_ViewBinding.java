/*
 * ButterKnife binding for ChargingActivity. The constructor looks up the status bar, title-bar
 * views, the circular progress view and the charging-figure text views, and assigns them to the
 * target's fields. It routes clicks on back_iv and right_iv to target.onViewClicked. unbind()
 * nulls every field and removes both click listeners, and it may run only once.
 */
package cn.dravetia.motor.activity.fictitious;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;
import cn.dravetia.motor.view.circleprogress.CircleProgress;

public class ChargingActivity_ViewBinding implements Unbinder {
  private ChargingActivity target;

  /**
   * Kept so unbind() can remove the back button's click listener.
   */
  private View viewBackIv;

  /**
   * Holds the right_iv view for the same reason; it is the same view that is assigned to rightIv.
   */
  private View view2131297041;

  public ChargingActivity_ViewBinding(ChargingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargingActivity_ViewBinding(final ChargingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, so every bound id
    // must exist.
    target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
    // back_iv is both a field and a click target, so it is found once, cast, and given a listener.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    viewBackIv = view;
    // DebouncingOnClickListener drops clicks that arrive too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.saomiaoIv = Utils.findRequiredViewAsType(source, R.id.saomiao_iv, "field 'saomiaoIv'", ImageView.class);
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
    target.circleProgressBar2 = Utils.findRequiredViewAsType(source, R.id.circle_progress_bar2, "field 'circleProgressBar2'", CircleProgress.class);
    target.chargeNubTv = Utils.findRequiredViewAsType(source, R.id.chargeNub_tv, "field 'chargeNubTv'", TextView.class);
    target.chargeShengYuTimeTv = Utils.findRequiredViewAsType(source, R.id.chargeShengYuTime_tv, "field 'chargeShengYuTimeTv'", TextView.class);
    target.chargeKmTv = Utils.findRequiredViewAsType(source, R.id.chargeKm_tv, "field 'chargeKmTv'", TextView.class);
    target.chargeTimeLongTv = Utils.findRequiredViewAsType(source, R.id.chargeTimeLong_tv, "field 'chargeTimeLongTv'", TextView.class);
    target.chargeVTv = Utils.findRequiredViewAsType(source, R.id.chargeV_tv, "field 'chargeVTv'", TextView.class);
    target.chargeATv = Utils.findRequiredViewAsType(source, R.id.chargeA_tv, "field 'chargeATv'", TextView.class);
    target.chargeNubLl = Utils.findRequiredViewAsType(source, R.id.chargeNub_ll, "field 'chargeNubLl'", LinearLayout.class);
    // right_iv was already cast into rightIv above; here it is looked up again only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.right_iv, "method 'onViewClicked'");
    view2131297041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChargingActivity target = this.target;
    // A second unbind() throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.backIv = null;
    target.titleTv = null;
    target.saomiaoIv = null;
    target.rightIv = null;
    target.rightTv = null;
    target.titleRl = null;
    target.circleProgressBar2 = null;
    target.chargeNubTv = null;
    target.chargeShengYuTimeTv = null;
    target.chargeKmTv = null;
    target.chargeTimeLongTv = null;
    target.chargeVTv = null;
    target.chargeATv = null;
    target.chargeNubLl = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    view2131297041.setOnClickListener(null);
    view2131297041 = null;
  }
}
