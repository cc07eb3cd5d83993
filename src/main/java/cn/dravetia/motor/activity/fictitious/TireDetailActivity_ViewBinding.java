/*
 * Binds TireDetailActivity's status view, back icon, title and five tire text fields, and sends
 * back-icon clicks to onViewClicked along with the tapped view. unbind nulls all eight fields and
 * then detaches the listener.
 */
package cn.dravetia.motor.activity.fictitious;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class TireDetailActivity_ViewBinding implements Unbinder {
    private TireDetailActivity target;

    /**
     * Kept apart from target.backIv because unbind nulls that field first and still needs the view
     * afterwards to remove its listener.
     */
    private View backIvView;

    public TireDetailActivity_ViewBinding(TireDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TireDetailActivity_ViewBinding(final TireDetailActivity target, View source) {
        this.target = target;

        // statusView is bound as a plain View with no type check, unlike the typed lookups below.
        target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
        View view;
        // One lookup serves both the backIv field and the click wiring. The cast then checks that
        // the view really is an ImageView.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, and onViewClicked switches on its id.
                target.onViewClicked(p0);
            }
        });
        // Each of these lookups throws if its id is missing or the view is not a TextView, so the
        // construction of the binder fails as a whole.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.tireStatusTv = Utils.findRequiredViewAsType(source, R.id.tireStatus_tv, "field 'tireStatusTv'", TextView.class);
        target.tireQianBarTv = Utils.findRequiredViewAsType(source, R.id.tireQianBar_tv, "field 'tireQianBarTv'", TextView.class);
        target.tireQianTemTv = Utils.findRequiredViewAsType(source, R.id.tireQianTem_tv, "field 'tireQianTemTv'", TextView.class);
        target.tireHouBarTv = Utils.findRequiredViewAsType(source, R.id.tireHouBar_tv, "field 'tireHouBarTv'", TextView.class);
        target.tireHouTemTv = Utils.findRequiredViewAsType(source, R.id.tireHouTem_tv, "field 'tireHouTemTv'", TextView.class);
    }

    @Override
    public void unbind() {
        TireDetailActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.backIv = null;
        target.titleTv = null;
        target.tireStatusTv = null;
        target.tireQianBarTv = null;
        target.tireQianTemTv = null;
        target.tireHouBarTv = null;
        target.tireHouTemTv = null;

        // The listener is removed through the stored reference, because target.backIv was nulled
        // just above.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
