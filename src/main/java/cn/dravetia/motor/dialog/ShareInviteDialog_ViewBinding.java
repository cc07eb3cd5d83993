/*
 * Connects ShareInviteDialog to its layout through ButterKnife's Unbinder contract. The
 * constructor first assigns the seven card views to the dialog's package-visible fields. It then
 * finds the six clickable views and gives each a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses both steps: it nulls the dialog's view fields and detaches every
 * listener, and it may succeed only once.
 */
package cn.dravetia.motor.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class ShareInviteDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to reject a second call.
   */
  private ShareInviteDialog target;

  /**
   * The six click views are kept only in this class's fields and are not handed to the dialog,
   * whose onClick tells them apart by getId.
   */
  private View view2131296720;

  private View view2131297346;

  private View view2131297261;

  private View view2131297310;

  private View view2131297347;

  private View view2131297321;

  public ShareInviteDialog_ViewBinding(final ShareInviteDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks that the id exists and casts to the given class, so a llParent
    // that is not a LinearLayout fails when binding rather than later in share or saveBitmap.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.ivBannerImager = Utils.findRequiredViewAsType(source, R.id.ivBannerImager, "field 'ivBannerImager'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvInvitationCode = Utils.findRequiredViewAsType(source, R.id.tvInvitationCode, "field 'tvInvitationCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view2131296720 = view;
    // Each listener captures the final target parameter, so it keeps calling the dialog until
    // unbind removes it.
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
    // tvSave is bound like the platform buttons, and the dialog's onClick routes it to the
    // permission and save flow.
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
    // Copying to a local first lets the method clear this.target and still reach the dialog's
    // fields below.
    ShareInviteDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the dialog's view fields are null, so any dialog method that reads them after
    // unbind sees null.
    target.llParent = null;
    target.ivBannerImager = null;
    target.ivIcon = null;
    target.tvUsername = null;
    target.ivQRCode = null;
    target.tvHint = null;
    target.tvInvitationCode = null;

    // Detaching the listeners releases each anonymous listener's captured reference to the dialog.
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
