/*
 * Connects SetupActivity's push switch and cache label fields to its layout. It routes taps on the
 * push switch, change-password entry, cache row and about entry to the activity's onViewClicked;
 * unbind clears the fields and listeners exactly once.
 */
package cn.dravetia.motor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class SetupActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  private SetupActivity target;

  /**
   * This and the next three views are kept only so unbind can detach their listeners.
   */
  private View ivPushView;

  private View tvChangePasswordView;

  private View llCacheView;

  private View tvAboutView;

  @UiThread
  public SetupActivity_ViewBinding(SetupActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupActivity_ViewBinding(final SetupActivity target, View source) {
    this.target = target;

    View view;
    // The push switch is both a field and a click source, so one required lookup serves both. A
    // missing or mistyped view throws.
    view = Utils.findRequiredView(source, R.id.ivPush, "field 'ivPush' and method 'onViewClicked'");
    target.ivPush = Utils.castView(view, R.id.ivPush, "field 'ivPush'", ImageView.class);
    ivPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    // The change-password, cache and about entries have no fields; they only get debounced click
    // listeners.
    view = Utils.findRequiredView(source, R.id.tvChangePassword, "method 'onViewClicked'");
    tvChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCache, "method 'onViewClicked'");
    llCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAbout, "method 'onViewClicked'");
    tvAboutView = view;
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
    SetupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPush = null;
    target.tvCache = null;

    ivPushView.setOnClickListener(null);
    ivPushView = null;
    tvChangePasswordView.setOnClickListener(null);
    tvChangePasswordView = null;
    llCacheView.setOnClickListener(null);
    llCacheView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
  }
}
