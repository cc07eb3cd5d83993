/*
 * Static helpers that show two kinds of plain Dialog sharing one static mDialog slot. One is a
 * centered, full-width list for choosing a ToolsBean; the other is a bottom sheet closed by a
 * downward swipe. Each show method first dismisses and drops whatever dialog is in the slot, so at
 * most one of them is open at a time. The chooser keeps its items in the static mDialogCarList,
 * refilled on each call, and reports the choice through ShowDialogCarInterface. Touch coordinates
 * for the swipe are also kept in static fields.
 */
package cn.dravetia.motor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dravetia.motor.R;
import cn.dravetia.motor.adapter.ficadapter.AdapterItem;
import cn.dravetia.motor.adapter.ficadapter.CommonRcvAdapter;
import cn.dravetia.motor.adapter.ficadapter.DialogCarItemAdapter;
import cn.dravetia.motor.adapter.ficadapter.rcv.RcvOnItemClickListener;
import cn.dravetia.motor.entity.ToolsBean;

import java.util.ArrayList;
import java.util.List;

public class ToolsDialog {
    /**
     * Recreated on every showCarDialog call and bound to mDialogCarList.
     */
    private static CommonRcvAdapter<ToolsBean> mDialogCarAdapter;           //车辆展示适配器
    public static Dialog mDialog;
    /**
     * Created once and then only cleared and refilled, so the adapter and every click handler read
     * the same list object.
     */
    public static List<ToolsBean> mDialogCarList;                            //车辆list

    public interface ShowDialogCarInterface{
        void getCarIndex(ToolsBean carBean);
    }

    //选择车辆
    public static void showCarDialog(Context context, final List<ToolsBean> carBeans, final ShowDialogCarInterface showDialogCarInterface) {
        // The old dialog is dismissed before the slot is overwritten, so it cannot stay on screen
        // untracked.
        if (mDialog!=null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }

        mDialog = new Dialog(context);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        //去除标题
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载布局
        mDialog.setContentView(R.layout.dialog_car_center_toast);
        //确认按钮和退出按钮
        TextView confirm_tv = mDialog.findViewById(R.id.confirm_tv);
        ImageView close_iv = mDialog.findViewById(R.id.close_iv);
        Window window = mDialog.getWindow();
        //设置居中显示
        window.setGravity(Gravity.CENTER);
        //设置一下背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //获取屏幕大小
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(dm);
        //设置dialog的宽度为当前手机屏幕的宽度
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        // The window width is set to the full screen width in pixels, for example 1080 on a
        // 1080-pixel-wide display, and applied before show.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        mDialog.show();
        //车辆list
        RecyclerView dialogRecyclerView = mDialog.findViewById(R.id.dialogRecyclerView);

        // recyclerCarView creates mDialogCarList when it is null, so the null check below always
        // passes after this call.
        recyclerCarView(dialogRecyclerView,context);          //车辆浮框展示车辆集合
        if (mDialogCarList != null) {
            mDialogCarList.clear();
            // The first incoming bean is marked selected on the caller's own object. Confirm later
            // returns the first selected item in list order.
            if (carBeans != null && !carBeans.isEmpty()) {              //判断点击新增时，车辆列表是否为空
                carBeans.get(0).setSelect(true);
                mDialogCarList.addAll(carBeans);
            }
            // With null or empty input, the list stays empty and the adapter shows no rows.
            mDialogCarAdapter.setData(mDialogCarList);
        }

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog!=null) {
                    mDialog.dismiss();
                }
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showDialogCarInterface!=null) {
                    // An empty ToolsBean is the fallback, so the callback always gets a non-null
                    // object, even when nothing is selected or the list is empty.
                    ToolsBean carBean = new ToolsBean();
                    if (mDialogCarList!=null&&mDialogCarList.size()>0) {
                        for (int i = 0; i < mDialogCarList.size(); i++) {
                            if (mDialogCarList.get(i).isSelect()) {
                                carBean = mDialogCarList.get(i);
                                break;
                            }
                        }
                    }

                    showDialogCarInterface.getCarIndex(carBean);
                }
                if (mDialog!=null) {
                    mDialog.dismiss();
                }
            }
        });
        // A row tap reports that row's bean directly and closes the dialog without changing any
        // selection flags.
        dialogRecyclerView.addOnItemTouchListener(
                //点击item
                new RcvOnItemClickListener(context, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (showDialogCarInterface!=null) {
                            ToolsBean carBean = mDialogCarList.get(position);
                            showDialogCarInterface.getCarIndex(carBean);
                        }
                        if (mDialog!=null) {
                            mDialog.dismiss();
                        }
                    }
                }));
    }

    /**
     * 浮框展示车辆集合
     */
    private static void recyclerCarView(RecyclerView rv_info,final Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // An existing list instance is kept, so showCarDialog's clear-and-fill works on the object
        // the new adapter holds.
        mDialogCarList = mDialogCarList == null ? new ArrayList<>() : mDialogCarList;

        //车辆适配器
        mDialogCarAdapter = new CommonRcvAdapter<ToolsBean>(mDialogCarList) {
            @Override
            public AdapterItem createItem(Object type) {
                return new DialogCarItemAdapter(context);
            }
        };
        rv_info.setLayoutManager(linearLayoutManager);
        rv_info.setAdapter(mDialogCarAdapter);

    }

    /**
     * 开启底部车控安全对话框
     *
     */
    public static void showHomeCarSafeDialog(Context context) {
        // Same slot handling as in showCarDialog, so opening this sheet closes the chooser if it
        // is showing.
        if (mDialog!=null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }

        mDialog = new Dialog(context);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        //加载布局
        mDialog.setContentView(R.layout.dialog_go_car_safe);
        RelativeLayout dialog_layout = mDialog.findViewById(R.id.dialog_layout);
        Window window = mDialog.getWindow();
        //设置显示在底部
        window.setGravity(Gravity.BOTTOM);
        //设置一下背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置dialog的宽度为当前手机屏幕的宽度
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Fixed height of 500 pixels across the full width, anchored at the bottom.
        lp.height = 500;
        window.setAttributes(lp);
        mDialog.show();
        setGestureListener(dialog_layout);
    }

    /**
     * 关闭底部车控安全对话框
     *
     */
    public static void dismissHomeCarSafeDialog() {
        // Also empties the slot, so a later call with no dialog open does nothing.
        if (mDialog!=null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }

    }

    /**
     * Shared by every touch listener created here; each gesture's ACTION_DOWN resets them.
     */
    static float mPosX;
    static float mPosY;
    static float mCurPosX;
    static float mCurPosY;
    public static void setGestureListener(RelativeLayout dialog_layout) {
        dialog_layout.setOnTouchListener(new View.OnTouchListener(){

            /**
             * event.getAction() 根据按下的动作：
             *  ACTION_DOWN ：手指按下
             *  ACTION_UP   ：手指离开
             *  ACTION_MOVE ：手指移动
             */
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch(event.getAction()){
                    //手指按下
                    case MotionEvent.ACTION_DOWN:
                        // Start and current positions are both set on down, so a tap without
                        // movement gives a zero delta.
                        mPosX = mCurPosX = event.getX();
                        mPosY = mCurPosY = event.getY();
                        break;
                    //手指移动
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = event.getX();
                        mCurPosY = event.getY();
                        break;
                    //手指离开
                    case MotionEvent.ACTION_UP:
                        // The delta is the last MOVE position minus the DOWN position in Y, not
                        // the UP position, and it must exceed 25 pixels. Example: down at y=100
                        // and moved to y=140 gives 40, which closes the sheet. Moving only to
                        // y=120 gives 20, and nothing happens.
                        if (mCurPosY - mPosY > 0 && (Math.abs(mCurPosY - mPosY) > 25)){
                            //向下滑动
                            dismissHomeCarSafeDialog();
                        }else if (mCurPosY - mPosY < 0 && (Math.abs(mCurPosY - mPosY) > 25)){
                            //向上滑动
                        }
                        break;
                }
                //自定义处理后，return true响应事件传递
                return true;
            }

        });
    }



}
