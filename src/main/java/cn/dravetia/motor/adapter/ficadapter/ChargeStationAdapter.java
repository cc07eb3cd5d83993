/*
 * Fills a charge-station row from a PoiEntity with its name, address, distance in kilometres and
 * phone number, writing "--" for empty text. bindViews caches the child views, so it must run
 * before handleData writes into them. Tapping the row or the navigation icon calls the same
 * itemClick callback with the row position, but only when the two-argument constructor supplied a
 * callback.
 */
package cn.dravetia.motor.adapter.ficadapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.entity.PoiEntity;
import cn.dravetia.motor.utils.ToolsUtil;

public class ChargeStationAdapter implements AdapterItem<PoiEntity> {

    private final Context ctx;
    /**
     * Stays null with the one-argument constructor, and then row and navigation taps do nothing.
     */
    private ItemClickInterface itemClickInterface;
    private LinearLayout item_layouts;
    private TextView item_name;
    private TextView item_adress;
    private TextView item_textKm_tv;
    private TextView item_phone_tv;
    private ImageView item_imageDaoHang_iv;

    public ChargeStationAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public ChargeStationAdapter(Context ctx, ItemClickInterface itemClickInterface) {
        this.ctx = ctx;
        this.itemClickInterface = itemClickInterface;
    }

    public interface ItemClickInterface {
        void itemClick(int position);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_charge_station;
    }

    @Override
    public void bindViews(View view) {
        item_layouts = view.findViewById(R.id.item_layouts);
        item_name = view.findViewById(R.id.item_name);
        item_adress = view.findViewById(R.id.item_adress);
        item_textKm_tv = view.findViewById(R.id.item_textKm_tv);
        item_phone_tv = view.findViewById(R.id.item_phone_tv);
        item_imageDaoHang_iv = view.findViewById(R.id.item_imageDaoHang_iv);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(PoiEntity _model, final int position) {

        // 标题
        if (ToolsUtil.isNoEmpty(_model.getAdName())) {
            item_name.setText(_model.getAdName());
        } else {
            item_name.setText("--");
        }

        // 地址
        if (ToolsUtil.isNoEmpty(_model.getDirection())) {
            item_adress.setText(_model.getDirection());
        } else {
            item_adress.setText("--");
        }

        // 距离
        item_textKm_tv.setText(ToolsUtil.returnKm(_model.getDistance()) + " km");

        // 电话
        final String finalPhone;
        // finalPhone is final so the anonymous listener below can capture it; it holds the empty
        // string when no number is set.
        if (ToolsUtil.isNoEmpty(_model.getTel())) {
            finalPhone = _model.getTel();
            item_phone_tv.setText(_model.getTel());
        } else {
            finalPhone = "";
            item_phone_tv.setText("--");
        }
        item_phone_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsUtil.isNoEmpty(finalPhone);
            }
        });

        // New listeners are built on every bind so each carries the current position, replacing
        // the listener from the row's previous bind.
        item_layouts.setOnClickListener(new MyClick(position));
        item_imageDaoHang_iv.setOnClickListener(new MyClick(position));
    }

    /**
     * Routes clicks by view id, and any other id is ignored. The row and the navigation icon both
     * send only mPosition, so the callback cannot tell which of the two was tapped.
     */
    public class MyClick implements View.OnClickListener {

        private final int mPosition;
        private int types;

        public MyClick(int mPosition) {
            this.mPosition = mPosition;
        }

        public MyClick(int mPosition, int types) {
            this.mPosition = mPosition;
            this.types = types;
        }


        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.item_layouts:   //跳转详情
                    if (itemClickInterface != null) {
                        itemClickInterface.itemClick(mPosition);
                    }
                    break;
                case R.id.item_imageDaoHang_iv:   //导航
                    if (itemClickInterface != null) {
                        itemClickInterface.itemClick(mPosition);
                    }
                    break;
                default:
                    break;
            }

        }
    }
}
