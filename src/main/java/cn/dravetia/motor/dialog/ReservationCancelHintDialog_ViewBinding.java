/*
 * Binds a ReservationCancelHintDialog to its layout. The image, title and content views are looked
 * up by id, checked for type and stored on the dialog. The left and right text views only get
 * debounced click listeners that pass the clicked view to the same onViewClicked. Those two views
 * are kept here solely so unbind can detach their listeners; unbind then nulls all five references
 * and rejects a repeated call.
 */
package cn.dravetia.motor.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ReservationCancelHintDialog_ViewBinding implements Unbinder {
  private ReservationCancelHintDialog target;

  private View viewTvLeft;

  private View viewTvRight;

  public ReservationCancelHintDialog_ViewBinding(final ReservationCancelHintDialog target, View source) {
    this.target = target;

    View view;
    // Fails at once if the id is missing or the view is not an ImageView.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onViewClicked'");
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call one handler, so it must branch on p0's id to know which side was
        // pressed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReservationCancelHintDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvContent = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
