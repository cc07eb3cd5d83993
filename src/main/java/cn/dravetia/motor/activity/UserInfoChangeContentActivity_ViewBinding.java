/*
 * Binds UserInfoChangeContentActivity's content field and sends taps on the cancel icon to
 * onViewClicked through a debouncing listener. unbind reverses both steps and throws if it is
 * called a second time.
 */
package cn.dravetia.motor.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class UserInfoChangeContentActivity_ViewBinding implements Unbinder {
  private UserInfoChangeContentActivity target;

  /**
   * The cancel icon has no field on the activity. This reference is the only one unbind can use to
   * detach its listener.
   */
  private View viewIvCancel;

  public UserInfoChangeContentActivity_ViewBinding(UserInfoChangeContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoChangeContentActivity_ViewBinding(final UserInfoChangeContentActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    // This is a required lookup, so a layout without ivCancel makes construction throw; it does
    // not silently skip the wiring.
    view = Utils.findRequiredView(source, R.id.ivCancel, "method 'onViewClicked'");
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoChangeContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;

    // Detaching the listener drops the view's link to the activity that the captured target
    // creates.
    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
