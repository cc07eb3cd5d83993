/*
 * Shows a list of orders in a RecyclerView, reloads it from the server each time the screen
 * starts, and lets the user open an order, copy its external id, or pay for it again. initView
 * sets up the toolbar and the adapter that getOrderList later fills. Paying takes two requests in
 * a row: onClickPay asks the server whether this product may be ordered, and only if it may does
 * intoPay fetch the reservation content and open the payment screen. The empty view leads back to
 * the main screen through a sticky event and then closes this one.
 */
package cn.dravetia.motor.activity.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.activity.MainActivity;
import cn.dravetia.motor.activity.reservation.ReservationPayActivity;
import cn.dravetia.motor.adapter.OrderListAdapter;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.entity.HomeReservationContentEntity;
import cn.dravetia.motor.entity.OrderListEntity;
import cn.dravetia.motor.entity.VerifyOrderIsSubmitEntity;
import cn.dravetia.motor.entity.event.EventEntity;
import cn.dravetia.motor.request.DefaultObserver;
import cn.dravetia.motor.request.HttpUtils;
import cn.dravetia.motor.request.Response;
import cn.dravetia.motor.utils.ToastUtils;
import cn.dravetia.motor.view.CommonToolbar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListActivity extends BaseTransparentActivity {
    /**
     * Holds the loaded orders; every click handler reads its item from here by position, so
     * positions always refer to the list last set by getOrderList.
     */
    private OrderListAdapter mAdapter;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    @Override
    public int getLayoutID() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart instead of once means the list is fetched again whenever the screen
        // becomes visible, for example after returning from payment or from an order's details.
        getOrderList();
    }

    @Override
    public void initView() {
        initToolbar();
        initAdapter();
    }

    private void initToolbar() {
        new CommonToolbar(this).setTitleText(R.string.order_list_title).setTitleTextBold().setLeftPicture(R.drawable.icon_toolbar_back).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderListActivity.this.finish();
            }
        });
    }

    private void initAdapter() {
        this.mAdapter = new OrderListAdapter(this, R.layout.item_order_list);
        this.rvList.setAdapter(this.mAdapter);
        this.rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Inflated without a parent, so this view becomes the adapter's empty view instead of
        // joining the hierarchy here; the icon, hint and button text are set on it below.
        View inflate = getLayoutInflater().inflate(R.layout.layout_empty, null);
        ImageView ivIcon = inflate.findViewById(R.id.ivIcon);
        TextView tvEmptyHint = inflate.findViewById(R.id.tvEmptyHint);
        Button btnNext = inflate.findViewById(R.id.btnNext);
        ivIcon.setImageResource(R.drawable.icon_order_null);
        tvEmptyHint.setText("目前你还没有任何订单");
        btnNext.setText("立即预订");
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderListActivity.this.onClickEmpty();
            }
        });
        // The adapter shows this view in place of rows while its data is empty, which includes the
        // time before the first response arrives.
        this.mAdapter.setEmptyView(inflate);
        this.mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(OrderListActivity.this.getContext(), OrderContentActivity.class);
                // Only the order id is passed to the detail screen, under the key "content"; the
                // entity itself is not sent.
                intent.putExtra("content", OrderListActivity.this.mAdapter.getItem(position).getId());
                OrderListActivity.this.startActivity(intent);
            }
        });
        this.mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Child clicks are told apart by view id; a click on any other child view is
                // ignored.
                if (view.getId() == R.id.tvPay) {
                    MobclickAgent.onEvent(OrderListActivity.this.getContext(), "MyOrder-List-Pay");
                    OrderListActivity.this.onClickPay(OrderListActivity.this.mAdapter.getItem(position));
                } else if (view.getId() == R.id.ivOrderCopy) {
                    MobclickAgent.onEvent(OrderListActivity.this.getContext(), "MyOrder-List-OrderNumberCopy");
                    ((ClipboardManager) OrderListActivity.this.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("textCopy", OrderListActivity.this.mAdapter.getItem(position).getExternalId()));
                    ToastUtils.showShortToast(OrderListActivity.this.getContext(), "复制成功");
                }
            }
        });
    }

    /**
     * Posts the event as sticky before starting MainActivity so that a subscriber registering
     * after the new screen starts still receives it; type 0 with id "my" is what gets posted, and
     * finish then removes this screen.
     */
    private void onClickEmpty() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("HomeItemPosition", 0);
        EventEntity eventEntity = new EventEntity();
        eventEntity.setType(0);
        eventEntity.setId("my");
        EventBus.getDefault().postSticky(eventEntity);
        startActivity(intent);
        finish();
    }

    private void getOrderList() {
        HttpUtils.getOrderList(this, new DefaultObserver<Response<List<OrderListEntity>>>(this) {
            @Override
            public void onRequestResultSuccess(Response<List<OrderListEntity>> baseResponse) {
                // setNewInstance replaces the whole list instead of appending, so each reload in
                // onStart shows only the latest result, and an empty result brings back the empty
                // view.
                OrderListActivity.this.mAdapter.setNewInstance(baseResponse.getData());
            }

            @Override
            public void onRequestResultFail(Response<List<OrderListEntity>> baseResponse, String code, String errorCode, String message) {
            }
        });
    }

    private void onClickPay(final OrderListEntity entity) {
        // The check goes by product id, not order id, so it answers whether the user may order
        // that product at all.
        HttpUtils.verifyOrderIsSubmit(entity.getProductId(), this, new DefaultObserver<Response<VerifyOrderIsSubmitEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<VerifyOrderIsSubmitEntity> baseResponse) {
                if (baseResponse.getData().isAllowedToOrder()) {
                    OrderListActivity.this.intoPay(entity);
                } else {
                    // When ordering is not allowed, only this toast appears and no payment screen
                    // opens.
                    ToastUtils.showShortToast(OrderListActivity.this.getContext(), "已成功预订 DC Classic，每人限定 1 辆，请勿重复预订。");
                }
            }

            @Override
            public void onRequestResultFail(Response<VerifyOrderIsSubmitEntity> baseResponse, String code, String errorCode, String message) {
            }
        });
    }

    private void intoPay(final OrderListEntity entity) {
        // Fetches the reservation content for the item's product; this runs only after the server
        // allowed ordering in onClickPay.
        HttpUtils.getHomeReservationContent(entity.getProductId(), this, new DefaultObserver<Response<HomeReservationContentEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<HomeReservationContentEntity> baseResponse) {
                Intent intent = new Intent(OrderListActivity.this.getContext(), ReservationPayActivity.class);
                intent.putExtra("content", baseResponse.getData());
                // Marks the payment as a repeat for the existing order whose id follows; image,
                // title and amount come from the list item rather than from the fetched content.
                intent.putExtra("again", true);
                intent.putExtra("orderId", entity.getId());
                intent.putExtra("image", entity.getSfVehicleDetailDto().getThumbnailImage());
                intent.putExtra("title", entity.getSfVehicleDetailDto().getIntentionTitle());
                // The amount is the per-unit intention amount times the quantity, for example 500
                // × 2 gives 1000.
                intent.putExtra("money", entity.getSfVehicleDetailDto().getIntentionAmount() * entity.getQuantity());
                // remaining payment time: 24 hours after creation, in milliseconds
                intent.putExtra("time", ((entity.getCreatedEpoch() + 86400) * 1000L) - System.currentTimeMillis());
                // For the time extra, getCreatedEpoch is in seconds: an order created at 1,000,000
                // s has its deadline at 1,086,400 s, which is 1,086,400,000 ms, and at a current
                // time of 1,080,000,000 ms the extra is 6,400,000 ms (about 1.8 hours); once 24
                // hours have passed the value is negative.
                OrderListActivity.this.startActivity(intent);
            }

            @Override
            public void onRequestResultFail(Response<HomeReservationContentEntity> baseResponse, String code, String errorCode, String message) {
            }
        });
    }
}
