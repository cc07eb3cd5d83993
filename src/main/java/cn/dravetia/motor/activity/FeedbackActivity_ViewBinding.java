/*
 * Binds FeedbackActivity's content field and image grid by id. Taps on the submit view go to
 * onViewClicked through a debouncing listener, which drops a second click that arrives right after
 * the first. unbind nulls the two fields, detaches the listener and drops the stored view.
 */
package cn.dravetia.motor.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the submit view, which gets no
   * field on the activity.
   */
  private View tvSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listener captures it and calls onViewClicked on it.
   */
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClicked'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds target null and throws, so the listener is removed at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rvImage = null;

    // Removing the listener stops the view from keeping the anonymous listener, and through it the
    // activity, alive.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
