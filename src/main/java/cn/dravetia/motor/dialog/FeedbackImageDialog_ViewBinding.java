/*
 * Binds a FeedbackImageDialog's image view from the given root view and forwards its clicks,
 * debounced by the listener base class, to the dialog's no-argument onViewClicked. unbind nulls
 * the dialog field, detaches the listener and drops the held view, and it throws if the bindings
 * were already cleared.
 */
package cn.dravetia.motor.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class FeedbackImageDialog_ViewBinding implements Unbinder {
  private FeedbackImageDialog target;

  private View viewIvImage;

  public FeedbackImageDialog_ViewBinding(final FeedbackImageDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'onViewClicked'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    viewIvImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because only this one view calls the handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;

    viewIvImage.setOnClickListener(null);
    viewIvImage = null;
  }
}
