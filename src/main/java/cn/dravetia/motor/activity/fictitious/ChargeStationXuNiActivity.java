/*
 * Shows a screen of three fixed charging stations, offered both as rows in a RecyclerView and as
 * three tappable marker images, and lets the user pick one to see its details. initData builds the
 * list and adapter. A tap on a marker or a list row goes through setSelectImg, which highlights
 * the matching marker and hands the entry at that index to setPoiItemDisplayContent, which swaps
 * the list panel for a detail panel. The close button swaps the panels back. Most other buttons
 * only open a short message dialog through showDialogMessage, which closes itself after one
 * second.
 */
package cn.dravetia.motor.activity.fictitious;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dravetia.motor.R;
import cn.dravetia.motor.adapter.ficadapter.AdapterItem;
import cn.dravetia.motor.adapter.ficadapter.ChargeStationAdapter;
import cn.dravetia.motor.adapter.ficadapter.CommonRcvAdapter;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.entity.PoiEntity;
import cn.dravetia.motor.utils.ToolsUtil;
import cn.dravetia.motor.view.ShowMsgDialog;

import java.util.ArrayList;
import java.util.List;

public class ChargeStationXuNiActivity extends BaseTransparentActivity {

    @BindView(R.id.statusView)
    View statusView;
    @BindView(R.id.search_back_iv)
    ImageView searchBackIv;
    @BindView(R.id.search_bar_layout)
    LinearLayout searchBarLayout;
    @BindView(R.id.chargeName_tv)
    TextView chargeNameTv;
    @BindView(R.id.chargeCloseLl_iv)
    ImageView chargeCloseLlIv;
    @BindView(R.id.chargeAddress_tv)
    TextView chargeAddressTv;
    @BindView(R.id.chargeKm_tv)
    TextView chargeKmTv;
    @BindView(R.id.chargeMin_tv)
    TextView chargeMinTv;
    @BindView(R.id.chargePhone_tv)
    TextView chargePhoneTv;
    @BindView(R.id.charge_guihualujing_tv)
    TextView chargeGuihualujingTv;
    @BindView(R.id.dash_bottomGo_ll)
    LinearLayout dashBottomGoLl;
    @BindView(R.id.textList)
    TextView textList;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_rl2)
    RelativeLayout recyclerViewRl2;
    @BindView(R.id.dash_location2_iv)
    ImageView dashLocation2Iv;
    @BindView(R.id.recyclerView_rl)
    RelativeLayout recyclerViewRl;
    @BindView(R.id.dash_location_iv)
    ImageView dashLocationIv;

    @BindView(R.id.xuNiLocation_iv)
    ImageView xuNiLocationIv;

    @BindView(R.id.xuNiAddress1_iv)
    ImageView xuNiAddress1Iv;

    @BindView(R.id.xuNiAddress2_iv)
    ImageView xuNiAddress2Iv;

    @BindView(R.id.xuNiAddress3_iv)
    ImageView xuNiAddress3Iv;

    /**
     * Adapter over mList; each of its item views calls back into setSelectImg with the tapped
     * row's position.
     */
    private CommonRcvAdapter<PoiEntity> mAdapter;

    /**
     * Backing list for both the rows and the markers; indexes 0, 1 and 2 line up with
     * xuNiAddress1Iv, xuNiAddress2Iv and xuNiAddress3Iv.
     */
    public List<PoiEntity> mList;

    /**
     * The message dialog currently shown, or null; showDialogMessage replaces it and its delayed
     * task clears it.
     */
    public ShowMsgDialog msgDialog;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Fills mList and attaches the adapter each time initData runs.
        recyclerView();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_charge_station_xu_ni;
    }

    @OnClick({R.id.chargeCloseLl_iv, R.id.charge_guihualujing_tv, R.id.dash_location2_iv, R.id.dash_location_iv, R.id.search_back_iv
    , R.id.search_bar_layout, R.id.xuNiAddress1_iv, R.id.xuNiAddress2_iv, R.id.xuNiAddress3_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Returns to list mode, the reverse of setPoiItemDisplayContent: every marker goes
            // back to the plain icon and the list panel and dashLocation2Iv show. The detail panel
            // turns INVISIBLE, so it keeps its layout space, while dashLocationIv is removed
            // entirely.
            case R.id.chargeCloseLl_iv:
                xuNiAddress1Iv.setImageResource(R.mipmap.icon_map_chongdianzhuang);
                xuNiAddress2Iv.setImageResource(R.mipmap.icon_map_chongdianzhuang);
                xuNiAddress3Iv.setImageResource(R.mipmap.icon_map_chongdianzhuang);
                recyclerViewRl.setVisibility(View.VISIBLE);
                dashLocation2Iv.setVisibility(View.VISIBLE);
                dashBottomGoLl.setVisibility(View.INVISIBLE);
                dashLocationIv.setVisibility(View.GONE);
                break;
            case R.id.charge_guihualujing_tv:

                showXuNiToast();
                break;
            case R.id.dash_location2_iv:

                showXuNiToast();
                break;
            case R.id.dash_location_iv:

                showXuNiToast();
                break;
            // Only the back button leaves the screen.
            case R.id.search_back_iv:
                finish();
                break;
            case R.id.search_bar_layout:

                showXuNiToast();
                break;
            // Marker taps pass the index of the matching mList entry, the same value a list row
            // tap passes.
            case R.id.xuNiAddress1_iv:

                setSelectImg(0);
                break;
            case R.id.xuNiAddress2_iv:

                setSelectImg(1);
                break;
            case R.id.xuNiAddress3_iv:

                setSelectImg(2);
                break;
        }
    }

    public void showXuNiToast() {

        showDialogMessage("「虚拟体验」未开放此功能");
    }

    /**
     * Highlights one marker by giving it the _hei icon and the other two the plain icon, then
     * shows the entry at the same index. For example, position 1 darkens xuNiAddress2Iv and
     * displays mList.get(1). A position other than 0, 1 or 2 changes no icon.
     */
    public void setSelectImg(int position) {

        if (position == 0) {
            xuNiAddress1Iv.setImageResource(R.mipmap.icon_map_chongdianchuang_hei);
            xuNiAddress2Iv.setImageResource(R.mipmap.icon_map_chongdianzhuang);
            xuNiAddress3Iv.setImageResource(R.mipmap.icon_map_chongdianzhuang);
        } else if (position == 1) {
            xuNiAddress1Iv.setImageResource(R.mipmap.icon_map_chongdianzhuang);
            xuNiAddress2Iv.setImageResource(R.mipmap.icon_map_chongdianchuang_hei);
            xuNiAddress3Iv.setImageResource(R.mipmap.icon_map_chongdianzhuang);
        } else if (position == 2) {
            xuNiAddress1Iv.setImageResource(R.mipmap.icon_map_chongdianzhuang);
            xuNiAddress2Iv.setImageResource(R.mipmap.icon_map_chongdianzhuang);
            xuNiAddress3Iv.setImageResource(R.mipmap.icon_map_chongdianchuang_hei);
        }

        // With an empty list only the icons change and the panels stay as they are.
        if (mList != null && mList.size() > 0) {
            PoiEntity poiEntity = mList.get(position);
            setPoiItemDisplayContent(poiEntity);

        }
    }

    /**
     * Switches to detail mode, the mirror image of the chargeCloseLl_iv case, and fills the detail
     * texts from the given entry.
     */
    private void setPoiItemDisplayContent(final PoiEntity mCurrentPoi) {

        recyclerViewRl.setVisibility(View.GONE);
        dashBottomGoLl.setVisibility(View.VISIBLE);
        dashLocationIv.setVisibility(View.VISIBLE);
        dashLocation2Iv.setVisibility(View.GONE);
        chargeNameTv.setText(mCurrentPoi.getAdName());
        chargeAddressTv.setText(mCurrentPoi.getDirection());
        // The stored distance goes through ToolsUtil.returnKm before " km" is appended; for the
        // first entry that is returnKm(1200) followed by " km".
        chargeKmTv.setText(ToolsUtil.returnKm(mCurrentPoi.getDistance()) + " km");
        // The minutes field is hidden, so only the distance is shown.
        chargeMinTv.setVisibility(View.GONE);

        // A missing or empty phone number shows "--" instead.
        if (ToolsUtil.isNoEmpty(mCurrentPoi.getTel())) {

            chargePhoneTv.setText(mCurrentPoi.getTel());
        } else {
            chargePhoneTv.setText("--");
        }
    }

    private void recyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        // An existing list is kept, so the three entries are appended to whatever it already
        // holds.
        mList = mList == null ? new ArrayList<PoiEntity>() : mList;

        mAdapter = new CommonRcvAdapter<PoiEntity>(mList) {
            @Override
            public AdapterItem createItem(Object type) {
                // Every item view gets a callback that routes a row tap through setSelectImg, so
                // the list and the markers stay in step.
                return new ChargeStationAdapter(ChargeStationXuNiActivity.this, new ChargeStationAdapter.ItemClickInterface() {
                    @Override
                    public void itemClick(int position) {

                        if (mList != null && mList.size() > 0) {

                            setSelectImg(position);
                        }
                    }
                });
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        // Fixed demo stations shown in the virtual experience mode
        PoiEntity entity1 = new PoiEntity();
        entity1.setAdName("普天新能源充电站（国贸中心写字楼）");
        entity1.setDirection("建外街道中国国际贸易中心写字楼 1 座");
        entity1.setDistance(1200);
        entity1.setTel("010-13800000000");
        mList.add(entity1);
        PoiEntity entity2 = new PoiEntity();
        entity2.setAdName("普天充电站（国贸大厦一期地下停车场）");
        entity2.setDirection("朝阳区建国门外大街 1 号");
        entity2.setDistance(1600);
        entity2.setTel("010-1560000000");
        mList.add(entity2);
        PoiEntity entity3 = new PoiEntity();
        entity3.setAdName("特来电汽车充电站（国贸停车场北区）");
        entity3.setDirection("朝阳区光华路甲十七号");
        entity3.setDistance(1900);
        entity3.setTel("010-12345678");
        mList.add(entity3);

        // Hands the filled list to the adapter once all three entries are in.
        mAdapter.setData(mList);

    }

    /**
     * Shows the message in a dialog with no icon and closes it after 1000 ms; only one such dialog
     * is kept in msgDialog at a time.
     */
    public void showDialogMessage(String message) {

        // Closing the previous dialog first keeps rapid calls from stacking dialogs on top of each
        // other.
        if (msgDialog != null) {
            msgDialog.dismiss();
            msgDialog = null;
        }
        msgDialog = new ShowMsgDialog.Builder(getContext()).
                setIconType(ShowMsgDialog.Builder.ICON_TYPE_NOTHING).
                setTipWord(message).
                create();
        msgDialog.show();
        // Captured so the delayed task can tell whether its own dialog is still the current one.
        final ShowMsgDialog shown = msgDialog;

        // Dismiss the message automatically after one second
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If a later call has replaced msgDialog, this task does nothing and leaves the
                // newer dialog to its own task.
                if (msgDialog == shown) {
                    if (msgDialog.isShowing()) {
                        // The dialog's context is unwrapped to reach the activity behind it, so
                        // the dismiss is skipped when that activity is finishing or destroyed.
                        Context context = ((ContextWrapper) msgDialog.getContext()).getBaseContext();
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                msgDialog.dismiss();
                            }
                        } else {
                            if (msgDialog != null) {
                                msgDialog.dismiss();
                            }
                        }
                    }
                    // Cleared even when the dialog was already closed, so the next call finds no
                    // dialog to dismiss.
                    msgDialog = null;
                }
            }
        }, 1000);
    }

    /**
     * Nothing is set up here; all screen content is built in initData.
     */
    @Override
    public void initView() {

    }

}
