/*
 * Binds NewsContentActivity's views by looking up each required view in the source, which defaults
 * to the window's decor view, and storing it in the activity's fields. Clicks on the like, collect
 * and share views are routed to onViewClicked through debouncing listeners. unbind reverses this
 * by clearing the fields and listeners, and a second call throws because the target is already
 * null.
 */
package cn.dravetia.motor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;
import cn.dravetia.motor.view.MyJzvdStd;

import com.example.nestedscrollwebview.NestedScrollWebView;

public class NewsContentActivity_ViewBinding implements Unbinder {
  private NewsContentActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; share has no activity
   * field, so this is its only reference.
   */
  private View tvLikeCountView;

  private View tvCollectCountView;

  private View tvShareView;

  public NewsContentActivity_ViewBinding(NewsContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsContentActivity_ViewBinding(final NewsContentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has the wrong
    // type, so the layout must contain every bound id.
    target.flTop = Utils.findRequiredViewAsType(source, R.id.flTop, "field 'flTop'", FrameLayout.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", MyJzvdStd.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NestedScrollWebView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tvReadCount, "field 'tvReadCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLikeCount, "field 'tvLikeCount' and method 'onViewClicked'");
    target.tvLikeCount = Utils.castView(view, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    tvLikeCountView = view;
    // The debouncing listener ignores repeated taps in quick succession, so a double tap cannot
    // send two toggle requests at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollectCount, "field 'tvCollectCount' and method 'onViewClicked'");
    target.tvCollectCount = Utils.castView(view, R.id.tvCollectCount, "field 'tvCollectCount'", TextView.class);
    tvCollectCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsContentActivity target = this.target;
    // Guards against unbinding twice; target is nulled first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTop = null;
    target.video = null;
    target.webView = null;
    target.ivImage = null;
    target.tvReadCount = null;
    target.tvLikeCount = null;
    target.tvCollectCount = null;

    // Removing the listeners drops their references to the activity held through target.
    tvLikeCountView.setOnClickListener(null);
    tvLikeCountView = null;
    tvCollectCountView.setOnClickListener(null);
    tvCollectCountView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
