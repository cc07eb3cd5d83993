/*
 * Connects PayResultActivity's annotated view fields to the views in its layout. It routes taps on
 * the close icon, the rule text and the share text to the activity's onViewClicked. The
 * constructor fills the fields and attaches the listeners; unbind reverses this exactly once.
 */
package cn.dravetia.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private PayResultActivity target;

  /**
   * Kept, like the next two fields, only so unbind can detach the click listeners.
   */
  private View tvBottomRuleView;

  private View tvShareView;

  private View ivCloseView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails with an exception if the id is missing from the layout or
    // the view has another type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvPayResultHint = Utils.findRequiredViewAsType(source, R.id.tvPayResultHint, "field 'tvPayResultHint'", TextView.class);
    target.tvPayHint = Utils.findRequiredViewAsType(source, R.id.tvPayHint, "field 'tvPayHint'", TextView.class);
    target.clSucceedHintParent = Utils.findRequiredViewAsType(source, R.id.clSucceedHintParent, "field 'clSucceedHintParent'", ConstraintLayout.class);
    target.clSucceedStepParent = Utils.findRequiredViewAsType(source, R.id.clSucceedStepParent, "field 'clSucceedStepParent'", ConstraintLayout.class);
    // One lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tvBottomRule, "field 'tvBottomRule' and method 'onViewClicked'");
    target.tvBottomRule = Utils.castView(view, R.id.tvBottomRule, "field 'tvBottomRule'", TextView.class);
    tvBottomRuleView = view;
    // DebouncingOnClickListener drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clSucceedBottomParent = Utils.findRequiredViewAsType(source, R.id.clSucceedBottomParent, "field 'clSucceedBottomParent'", ConstraintLayout.class);
    target.tvFailHint = Utils.findRequiredViewAsType(source, R.id.tvFailHint, "field 'tvFailHint'", TextView.class);
    target.tvBottomHint = Utils.findRequiredViewAsType(source, R.id.tvBottomHint, "field 'tvBottomHint'", TextView.class);
    // ivClose has no field in the activity; only a listener is attached.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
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
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvPayResultHint = null;
    target.tvPayHint = null;
    target.clSucceedHintParent = null;
    target.clSucceedStepParent = null;
    target.tvBottomRule = null;
    target.tvShare = null;
    target.clSucceedBottomParent = null;
    target.tvFailHint = null;
    target.tvBottomHint = null;

    tvBottomRuleView.setOnClickListener(null);
    tvBottomRuleView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
