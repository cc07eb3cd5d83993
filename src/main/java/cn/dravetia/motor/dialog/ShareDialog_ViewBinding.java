/*
 * Connects ShareDialog's six clickable views to its onClick method through ButterKnife's Unbinder
 * contract. The constructor looks up each required view in the source hierarchy and keeps a
 * reference to it. It gives each view a DebouncingOnClickListener that forwards the click to
 * target.onClick. unbind later clears the target, every listener and every stored view. unbind may
 * succeed only once per binding.
 */
package cn.dravetia.motor.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that it already ran.
   */
  private ShareDialog target;

  /**
   * Each of these six fields holds the view found for one id in the constructor, this one for
   * ivClose, so unbind can later remove its listener.
   */
  private View view2131296720;

  private View view2131297346;

  private View view2131297261;

  private View view2131297310;

  private View view2131297347;

  private View view2131297321;

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, with "method 'onClick'" in the message,
    // so a missing button is caught when binding rather than on the first click.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view2131296720 = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous click is still being
    // handled, so a fast double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWechat, "method 'onClick'");
    view2131297346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFriends, "method 'onClick'");
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQ, "method 'onClick'");
    view2131297310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWeiBo, "method 'onClick'");
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's captured reference to the dialog, so a
    // view that outlives the dialog can no longer call into it.
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297310.setOnClickListener(null);
    view2131297310 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
  }
}
