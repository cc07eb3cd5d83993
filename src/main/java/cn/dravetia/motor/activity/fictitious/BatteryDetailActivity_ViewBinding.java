/*
 * Connects a BatteryDetailActivity to its layout by looking up each view by id, storing it in the
 * matching field and attaching a click listener to back_iv that calls onViewClicked. The
 * constructor does all lookups at once, so the layout must already be inflated and contain every
 * id, and a missing or wrongly typed view fails immediately with a message that names the field.
 * unbind reverses this by nulling every field and detaching the listener. A binding can be used
 * once, because unbind clears its target and refuses a second call.
 */
package cn.dravetia.motor.activity.fictitious;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dravetia.motor.R;

public class BatteryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as spent.
     */
    private BatteryDetailActivity target;

    /**
     * Kept apart from target.backIv so unbind can still reach the view after the target's fields
     * are nulled and remove its listener.
     */
    private View backIvView;

    public BatteryDetailActivity_ViewBinding(BatteryDetailActivity target) {
        // Uses the window's decor view as the search root, so setContentView must have run before
        // this constructor or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is absent from source; the quoted text names the field
     * or method so the error points at the failing binding.
     */
    public BatteryDetailActivity_ViewBinding(final BatteryDetailActivity target, View source) {
        this.target = target;

        target.statusView = Utils.findRequiredView(source, R.id.statusView, "field 'statusView'");
        View view;
        // back_iv is looked up as a plain View first because it serves both a field and a click
        // handler; the cast to ImageView follows.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'onViewClicked'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        backIvView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // processed, so a quick double tap calls onViewClicked and therefore finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast; a view with this id but another
        // class throws instead of leaving a wrong field.
        target.saomiaoIv = Utils.findRequiredViewAsType(source, R.id.saomiao_iv, "field 'saomiaoIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
        target.rightTv = Utils.findRequiredViewAsType(source, R.id.right_tv, "field 'rightTv'", TextView.class);
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.batteryContentTv = Utils.findRequiredViewAsType(source, R.id.batteryContent_tv, "field 'batteryContentTv'", TextView.class);
        target.batteryGuZhangTv = Utils.findRequiredViewAsType(source, R.id.batteryGuZhang_tv, "field 'batteryGuZhangTv'", TextView.class);
        target.batteryGuZhangRl = Utils.findRequiredViewAsType(source, R.id.batteryGuZhang_rl, "field 'batteryGuZhangRl'", RelativeLayout.class);
        target.batteryDianLiangTv = Utils.findRequiredViewAsType(source, R.id.batteryDianLiang_tv, "field 'batteryDianLiangTv'", TextView.class);
        target.batteryDianLiangBaifenTv = Utils.findRequiredViewAsType(source, R.id.batteryDianLiangBaifen_tv, "field 'batteryDianLiangBaifenTv'", TextView.class);
        target.batteryDianLiangNubTv = Utils.findRequiredViewAsType(source, R.id.batteryDianLiangNub_tv, "field 'batteryDianLiangNubTv'", TextView.class);
        target.batteryDianLiangRl = Utils.findRequiredViewAsType(source, R.id.batteryDianLiang_rl, "field 'batteryDianLiangRl'", RelativeLayout.class);
        target.batteryLiChengTv = Utils.findRequiredViewAsType(source, R.id.batteryLiCheng_tv, "field 'batteryLiChengTv'", TextView.class);
        target.batteryLiChengNubTv = Utils.findRequiredViewAsType(source, R.id.batteryLiChengNub_tv, "field 'batteryLiChengNubTv'", TextView.class);
        target.batteryLiChengKmTv = Utils.findRequiredViewAsType(source, R.id.batteryLiChengKm_tv, "field 'batteryLiChengKmTv'", TextView.class);
        target.batteryLiChengRl = Utils.findRequiredViewAsType(source, R.id.batteryLiCheng_rl, "field 'batteryLiChengRl'", RelativeLayout.class);
        target.batteryDianYaTv = Utils.findRequiredViewAsType(source, R.id.batteryDianYa_tv, "field 'batteryDianYaTv'", TextView.class);
        target.batteryDianYaNubTv = Utils.findRequiredViewAsType(source, R.id.batteryDianYaNub_tv, "field 'batteryDianYaNubTv'", TextView.class);
        target.batteryDianYaVTv = Utils.findRequiredViewAsType(source, R.id.batteryDianYaV_tv, "field 'batteryDianYaVTv'", TextView.class);
        target.batteryDianYaRl = Utils.findRequiredViewAsType(source, R.id.batteryDianYa_rl, "field 'batteryDianYaRl'", RelativeLayout.class);
        target.batteryWenDuTv = Utils.findRequiredViewAsType(source, R.id.batteryWenDu_tv, "field 'batteryWenDuTv'", TextView.class);
        target.batteryWenDuNubTv = Utils.findRequiredViewAsType(source, R.id.batteryWenDuNub_tv, "field 'batteryWenDuNubTv'", TextView.class);
        target.batteryWenDuCTv = Utils.findRequiredViewAsType(source, R.id.batteryWenDuC_tv, "field 'batteryWenDuCTv'", TextView.class);
        target.batteryWenDuRl = Utils.findRequiredViewAsType(source, R.id.batteryWenDu_rl, "field 'batteryWenDuRl'", RelativeLayout.class);
        target.batteryJianKangTv = Utils.findRequiredViewAsType(source, R.id.batteryJianKang_tv, "field 'batteryJianKangTv'", TextView.class);
        target.batteryJianKangNubTv = Utils.findRequiredViewAsType(source, R.id.batteryJianKangNub_tv, "field 'batteryJianKangNubTv'", TextView.class);
        target.batteryJianKangBaiFenTv = Utils.findRequiredViewAsType(source, R.id.batteryJianKangBaiFen_tv, "field 'batteryJianKangBaiFenTv'", TextView.class);
        target.batteryJianKangRl = Utils.findRequiredViewAsType(source, R.id.batteryJianKang_rl, "field 'batteryJianKangRl'", RelativeLayout.class);
        target.batteryStatusTv = Utils.findRequiredViewAsType(source, R.id.batteryStatus_tv, "field 'batteryStatusTv'", TextView.class);
        target.batteryStatusNubTv = Utils.findRequiredViewAsType(source, R.id.batteryStatusNub_tv, "field 'batteryStatusNubTv'", TextView.class);
        // All thirty-three fields are filled at this point, in declaration order, so a missing id
        // stops construction at the first failing line and leaves the later fields unset.
        target.batteryStatusRl = Utils.findRequiredViewAsType(source, R.id.batteryStatus_rl, "field 'batteryStatusRl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BatteryDetailActivity target = this.target;
        // A second unbind call throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means that, even if a later step fails, this binding
        // already counts as spent.
        this.target = null;

        // Nulling the fields releases the activity's references to its views; any later access to
        // them in BatteryDetailActivity throws a NullPointerException.
        target.statusView = null;
        target.backIv = null;
        target.saomiaoIv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.rightTv = null;
        target.titleRl = null;
        target.batteryContentTv = null;
        target.batteryGuZhangTv = null;
        target.batteryGuZhangRl = null;
        target.batteryDianLiangTv = null;
        target.batteryDianLiangBaifenTv = null;
        target.batteryDianLiangNubTv = null;
        target.batteryDianLiangRl = null;
        target.batteryLiChengTv = null;
        target.batteryLiChengNubTv = null;
        target.batteryLiChengKmTv = null;
        target.batteryLiChengRl = null;
        target.batteryDianYaTv = null;
        target.batteryDianYaNubTv = null;
        target.batteryDianYaVTv = null;
        target.batteryDianYaRl = null;
        target.batteryWenDuTv = null;
        target.batteryWenDuNubTv = null;
        target.batteryWenDuCTv = null;
        target.batteryWenDuRl = null;
        target.batteryJianKangTv = null;
        target.batteryJianKangNubTv = null;
        target.batteryJianKangBaiFenTv = null;
        target.batteryJianKangRl = null;
        target.batteryStatusTv = null;
        target.batteryStatusNubTv = null;
        target.batteryStatusRl = null;

        // The anonymous listener holds target, so detaching it keeps the view from referencing the
        // activity after unbind.
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
