/*
 * Binds and releases the ivLoading image view of WXPayEntryActivity. The one-argument constructor
 * binds against the window's decor view, and unbind clears the field and throws if it is called a
 * second time.
 */
package cn.dravetia.motor.wxapi;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class WXPayEntryActivity_ViewBinding implements Unbinder {

    private WXPayEntryActivity target;

    public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target, View source) {
        this.target = target;

        // Throws if the layout has no ivLoading view or that view isn't an ImageView.
        target.ivLoading = Utils.findRequiredViewAsType(source,
                R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    }

    @Override
    public void unbind() {
        WXPayEntryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLoading = null;

    }
}
