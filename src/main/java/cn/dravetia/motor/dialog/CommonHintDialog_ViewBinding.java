/*
 * Binds the hint dialog's title, content, two buttons and separator to the dialog's fields, and
 * sends taps on both buttons and the close icon to one onViewClicked handler. Unlike the activity
 * bindings, there is no one-argument constructor, so the caller must pass the root view to search.
 * unbind nulls the fields, then detaches the three listeners through the views held privately
 * here.
 */
package cn.dravetia.motor.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class CommonHintDialog_ViewBinding implements Unbinder {
  private CommonHintDialog target;

  private View viewTvLeft;

  private View viewTvRight;

  private View viewIvClose;

  public CommonHintDialog_ViewBinding(final CommonHintDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onViewClicked'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // vInterval is bound as a plain View, so any view type in the layout satisfies it.
    target.vInterval = Utils.findRequiredView(source, R.id.vInterval, "field 'vInterval'");
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon is bound only for clicks and has no field in the dialog.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three controls share this handler, so it must branch on the view's id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonHintDialog target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvLeft = null;
    target.vInterval = null;
    target.tvRight = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
