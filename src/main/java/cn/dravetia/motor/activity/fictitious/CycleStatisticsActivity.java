/*
 * Shows a ride-statistics screen with day, week and month tabs above a horizontal RecyclerView
 * strip whose centered item is the selected period. recyclerView() fills the strip once the first
 * layout gives its width, pads both ends with null rows, and centers the middle item. After a
 * finger-driven scroll comes to rest, the scroll and touch listeners pick the item nearest the
 * center and pass it to scrollToCenter. That method aligns the item, marks it selected, and calls
 * setTimeText, which fills the period label from the current tab and position. The tab handlers
 * and initData write fixed figures, and showDialogMessage shows a short notice that closes after
 * one second.
 */
package cn.dravetia.motor.activity.fictitious;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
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
import cn.dravetia.motor.adapter.ficadapter.CommonRcvAdapter;
import cn.dravetia.motor.adapter.ficadapter.CycleStatisticsAdapter;
import cn.dravetia.motor.base.BaseTransparentActivity;
import cn.dravetia.motor.constant.LocalVariable;
import cn.dravetia.motor.entity.TestBean;
import cn.dravetia.motor.utils.CenterItemUtils;
import cn.dravetia.motor.utils.ToolsUtil;
import cn.dravetia.motor.view.ShowMsgDialog;
import cn.dravetia.motor.view.time.TimeCustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 查询页面-人车周期统计
 */
public class CycleStatisticsActivity extends BaseTransparentActivity {
	@BindView(R.id.statusView)
	View statusView;
	@BindView(R.id.back_iv)
	ImageView backIv;
	@BindView(R.id.right_iv)
	ImageView rightIv;
	@BindView(R.id.right_tv)
	TextView rightTv;
	@BindView(R.id.title_tv)
	TextView titleTv;
	@BindView(R.id.title_rl)
	RelativeLayout titleRl;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.saomiao_iv)
	ImageView saomiaoIv;
	@BindView(R.id.cycle_TotalMileageNub_tv)
	TextView cycleTotalMileageNubTv;
	@BindView(R.id.cycle_TotalTimeNub_tv)
	TextView cycleTotalTimeNubTv;
	@BindView(R.id.cycle_TotalDayNub_tv)
	TextView cycleTotalDayNubTv;
	@BindView(R.id.cycle_day_ll)
	LinearLayout cycleDayLl;
	@BindView(R.id.cycle_dayText_tv)
	TextView cycleDayTextTv;
	@BindView(R.id.cycle_dayLine_view)
	View cycleDayLineView;
	@BindView(R.id.cycle_week_ll)
	LinearLayout cycleWeekLl;
	@BindView(R.id.cycle_weekText_tv)
	TextView cycleWeekTextTv;
	@BindView(R.id.cycle_weekLine_view)
	View cycleWeekLineView;
	@BindView(R.id.cycle_month_ll)
	LinearLayout cycleMonthLl;
	@BindView(R.id.cycle_monthText_tv)
	TextView cycleMonthTextTv;
	@BindView(R.id.cycle_monthLine_view)
	View cycleMonthLineView;
	@BindView(R.id.cycle_mileageNub_tv)
	TextView cycleMileageNubTv;
	@BindView(R.id.cycle_timeNub_tv)
	TextView cycleTimeNubTv;
	@BindView(R.id.cycle_factorText_tv)
	TextView cycleFactorTextTv;
	@BindView(R.id.cycle_qixinglicheng_tv)
	TextView cycleQixinglichengTv;
	@BindView(R.id.cycle_qixinglichengitem_tv)
	TextView cycleQixinglichengitemTv;
	@BindView(R.id.cycle_qixingshichang_tv)
	TextView cycleQixingshichangTv;
	@BindView(R.id.cycle_qixingyongshiitem_tv)
	TextView cycleQixingyongshiitemTv;
	@BindView(R.id.cycle_pingjunsudu_tv)
	TextView cyclePingjunsuduTv;
	@BindView(R.id.cycle_zuigaosudu_tv)
	TextView cycleZuigaosuduTv;
	@BindView(R.id.cycle_averageSpeed_tv)
	TextView cycleAverageSpeedTv;
	@BindView(R.id.cycle_maxSpeed_tv)
	TextView cycleMaxSpeedTv;
	@BindView(R.id.cycle_shaiXuan_iv)
	ImageView cycleShaiXuanIv;
	@BindView(R.id.cycle_cheliangshiyongtianshu_tv)
	TextView cycleCheliangshiyongtianshuTv;

	private CommonRcvAdapter<TestBean> mAdapter;
	private List<String> mDatas;
	/**
	 * Last position passed to setTimeText, so a tab switch can relabel the item that is already
	 * centered; it is 0 until the first scrollToCenter runs.
	 */
	private int mPosition;
	private int mTextType = 1;//当前显示的文字 1==日 2==周 3==月


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		backIv.setVisibility(View.VISIBLE);
		rightIv.setVisibility(View.VISIBLE);
		rightIv.setImageResource(R.mipmap.icon_map_lishi_hei);

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Styles the day tab as active to match the initial mTextType of 1, so the tabs agree with
		// the labels setTimeText picks.
		cycleDayTextTv.setTextColor(getResources().getColor(R.color.gray262626));
		cycleDayLineView.setVisibility(View.VISIBLE);

		cycleWeekTextTv.setTextColor(getResources().getColor(R.color.gray8C8C8C));
		cycleWeekLineView.setVisibility(View.INVISIBLE);

		cycleMonthTextTv.setTextColor(getResources().getColor(R.color.gray8C8C8C));
		cycleMonthLineView.setVisibility(View.INVISIBLE);

		// Only sets up the adapter and a layout listener here; the rows are added later, once the
		// strip has been measured.
		recyclerView();

		cycleTotalMileageNubTv.setText("589");
		cycleTotalTimeNubTv.setText("74");
		cycleTotalDayNubTv.setText("433");

		cycleMileageNubTv.setText("39");
		cycleTimeNubTv.setText("41");

		cycleAverageSpeedTv.setText("64");
		cycleMaxSpeedTv.setText("87");
	}

	/**
	 * Every feature this screen does not support routes here, including the filter icon and the
	 * history icon.
	 */
	public void showXuNiToast() {
		showDialogMessage( "「虚拟体验」未开放此功能");

	}


	/**
	 * One handler serves all six clickable views and branches on the view id.
	 */
	@OnClick({R.id.back_iv, R.id.cycle_day_ll, R.id.cycle_week_ll, R.id.cycle_month_ll, R.id.cycle_shaiXuan_iv, R.id.right_iv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
//			左上角返回键
			case R.id.back_iv:
				finish();
				break;
//			状态切换 日
			case R.id.cycle_day_ll:
				// Each tab case restyles all three tabs, so exactly one is highlighted, before it
				// writes that tab's fixed figures.
				mTextType = 1;

				cycleDayTextTv.setTextColor(getResources().getColor(R.color.gray262626));
				cycleDayLineView.setVisibility(View.VISIBLE);

				cycleWeekTextTv.setTextColor(getResources().getColor(R.color.gray8C8C8C));
				cycleWeekLineView.setVisibility(View.INVISIBLE);

				cycleMonthTextTv.setTextColor(getResources().getColor(R.color.gray8C8C8C));
				cycleMonthLineView.setVisibility(View.INVISIBLE);
				cycleTotalMileageNubTv.setText("589");
				cycleTotalTimeNubTv.setText("74");
				cycleTotalDayNubTv.setText("433");

				cycleMileageNubTv.setText("39");
				cycleTimeNubTv.setText("41");

				cycleAverageSpeedTv.setText("64");
				cycleMaxSpeedTv.setText("87");

				// Sets mTextType before relabeling, so the centered item keeps its position but
				// the label switches to the new unit; at mPosition 0 the label becomes empty.
				setTimeText(mPosition);
				break;
//			周
			case R.id.cycle_week_ll:
				mTextType = 2;

				cycleDayTextTv.setTextColor(getResources().getColor(R.color.gray8C8C8C));
				cycleDayLineView.setVisibility(View.INVISIBLE);

				cycleWeekTextTv.setTextColor(getResources().getColor(R.color.gray262626));
				cycleWeekLineView.setVisibility(View.VISIBLE);

				cycleMonthTextTv.setTextColor(getResources().getColor(R.color.gray8C8C8C));
				cycleMonthLineView.setVisibility(View.INVISIBLE);
				cycleTotalMileageNubTv.setText("589");
				cycleTotalTimeNubTv.setText("74");
				cycleTotalDayNubTv.setText("433");

				cycleMileageNubTv.setText("103");
				cycleTimeNubTv.setText("73");

				cycleAverageSpeedTv.setText("69");
				cycleMaxSpeedTv.setText("79");
				cycleFactorTextTv.setText("07.11-07.18");

				setTimeText(mPosition);
				break;
//			月
			case R.id.cycle_month_ll:
				mTextType = 3;

				cycleDayTextTv.setTextColor(getResources().getColor(R.color.gray8C8C8C));
				cycleDayLineView.setVisibility(View.INVISIBLE);

				cycleWeekTextTv.setTextColor(getResources().getColor(R.color.gray8C8C8C));
				cycleWeekLineView.setVisibility(View.INVISIBLE);

				cycleMonthTextTv.setTextColor(getResources().getColor(R.color.gray262626));
				cycleMonthLineView.setVisibility(View.VISIBLE);
				cycleTotalMileageNubTv.setText("589");
				cycleTotalTimeNubTv.setText("74");
				cycleTotalDayNubTv.setText("433");

				cycleMileageNubTv.setText("437");
				cycleTimeNubTv.setText("519");

				cycleAverageSpeedTv.setText("71");
				cycleMaxSpeedTv.setText("97");
				cycleFactorTextTv.setText("2021.07");

				setTimeText(mPosition);
				break;
//			筛选按钮
			case R.id.cycle_shaiXuan_iv:
				showXuNiToast();
				break;
//			右上角历史
			case R.id.right_iv:
				showXuNiToast();
				break;
			default:
				break;
		}
	}

	private void recyclerView() {
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(RecyclerView.HORIZONTAL);
		//模拟数据
		if (mList == null) {
			mList = new ArrayList<>();
		}
		// Each row is bound by CycleStatisticsAdapter, whatever the row type.
		mAdapter = new CommonRcvAdapter<TestBean>(mList) {
			@Override
			public AdapterItem createItem(Object type) {
				return new CycleStatisticsAdapter(CycleStatisticsActivity.this, new CycleStatisticsAdapter.ItemClickInterface() {
					@Override
					public void itemClick(int postion) {

					}
				});
			}
		};
		recyclerView.setLayoutManager(manager);
		recyclerView.setAdapter(mAdapter);
		// getWidth() is 0 before the first layout pass, so the half-width and the data setup wait
		// for this callback.
		recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					// Unregistering makes the block run only once; otherwise each later layout,
					// including the one caused by setData below, would add five more items and
					// more padding.
					recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				centerToLiftDistance = recyclerView.getWidth() / 2;//中心位置距离左部距离

				// Builds 5 beans with totals 300, 310, 600, 330 and 340, then adds 2 nulls at each
				// end, giving 9 rows. The real items sit at indices 2 to 6, and the 600 bean,
				// marked selected, is at index 4.
				childViewHalfCount = 2;
				for (int i = 0; i < 5; i++) {
					TestBean bean = new TestBean();
					if (i == 2) {
						bean.setTotal(600);
						bean.setSelect(true);
					} else {
						bean.setTotal((i + 30) * 10);
						bean.setSelect(false);
					}
					mList.add(bean);
				}
				for (int i = 0; i < childViewHalfCount; i++) {
					mList.add(0, null);
				}
				for (int j = 0; j < childViewHalfCount; j++) {
					mList.add(null);
				}
				mAdapter.setData(mList);//设置数据

				addScrollAndTouchListeners();//注册滚动与触摸监听

				// The delay gives the new rows time to be laid out; scrollToCenter returns without
				// scrolling if the view at that position is not attached yet.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						scrollToCenter(4);
					}
				}, 500);
			}
		});
	}

	/**
	 * The padding lets the first and last real items reach the middle of the strip, since there
	 * are rows to fill the space on either side of them.
	 */
	private int childViewHalfCount = 0;//头部、尾部各加的占位数量
	/**
	 * Half the RecyclerView width in pixels: the x coordinate that the center of the selected item
	 * is scrolled to.
	 */
	private int centerToLiftDistance;

	//	注册滚动与触摸监听，手指滑动停止后将离中心最近的条目居中
	private void addScrollAndTouchListeners() {


		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Only the idle state counts, so the snap is computed once the fling or drag has
				// fully stopped.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
					int firstItemPosition = layoutManager.findFirstVisibleItemPosition();    //这是界面显示的第一个view的位置
					int lastItemPosition = layoutManager.findLastVisibleItemPosition();    //这是界面显示的最后一个itemView的位置
					Log.i("ccb", "onScrollStateChanged:首个item: " + firstItemPosition + "  末尾item:" + lastItemPosition);

					// The flag is set only by the touch listener, so the smoothScrollBy started by
					// scrollToCenter ends in another idle state without snapping again.
					if (isTouch) {
						//滑动后，寻找离中心最近的条目
						isTouch = false;
						// Takes the middle of the visible range as the first guess; for example,
						// if rows 1 to 7 are visible, the guess is 4.
						int position = firstItemPosition + (lastItemPosition - firstItemPosition) / 2;

						centerViewItems.clear();
						if (position != 0) {
							// Checks the guess and one neighbor on each side, recording how far
							// each center is from centerToLiftDistance, and then lets
							// getMinDifferItem choose among these three.
							for (int i = position - 1; i < position + 2; i++) {
								View correctView = recyclerView.getLayoutManager().findViewByPosition(i);
								int cLeft = correctView.getLeft();
								int cWidth = correctView.getWidth();
								int cCenter = cLeft + cWidth / 2;
								centerViewItems.add(new CenterItemUtils.CenterViewItem(i, Math.abs(centerToLiftDistance - cCenter)));
							}
							CenterItemUtils.CenterViewItem correctItem = CenterItemUtils.getMinDifferItem(centerViewItems);
							position = correctItem.position;
						}
						//滑动
						scrollToCenter(position);
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Asks every attached child to redraw on each scroll step, so item drawing keeps
				// up with the moving strip.
				for (int i = 0; i < recyclerView.getChildCount(); i++) {
					recyclerView.getChildAt(i).invalidate();
				}
			}
		});
		recyclerView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent motionEvent) {
				// Returning false leaves the event to the RecyclerView's normal scrolling; the
				// listener only records that the user touched it.
				isTouch = true;
				return false;
			}
		});
	}

	/**
	 * Reused for each snap and cleared before it is filled, so it holds only the three candidates
	 * of the current snap.
	 */
	private final List<CenterItemUtils.CenterViewItem> centerViewItems = new ArrayList<>();

	private boolean isTouch = false;

	private final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

	private void scrollToCenter(int position) {
		//防止下标越界
		if (position < childViewHalfCount) {
			position = childViewHalfCount;
		}
		if (position >= mAdapter.getItemCount() - childViewHalfCount - 1) {
			position = mAdapter.getItemCount() - childViewHalfCount - 1;
		}
		//刚停止后，需要获取最中间控件的位置，
		int centerPosition = position;

		LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		View centerView = layoutManager.findViewByPosition(centerPosition);
		Log.i("ccb", "滑动后中间View的索引: " + centerPosition);

		if (centerView == null) {
			return;
		}

		int viewCenter = centerView.getWidth() / 2;//获取当前view的一半宽度

		int centerViewLeft = centerView.getLeft();
		// Gives the shift that puts the view's center on the strip's center. For example, with a
		// strip 1080 wide (center 540), a view whose left edge is at 600 and whose width is 200
		// gives 600 - 540 + 100 = 160, a scroll of 160 pixels to the right.
		int distance = centerViewLeft - centerToLiftDistance + viewCenter;

		Log.e("---", "\n居中位置距离左部距离: " + centerToLiftDistance
				+ "\n当前居中控件距离左部距离: " + centerViewLeft
				+ "\n当前居中控件的一半高度: " + viewCenter
				+ "\n滑动后再次移动距离: " + distance);
		recyclerView.smoothScrollBy(distance, 0, decelerateInterpolator);


		// Clears every non-null flag and then selects the clamped position, which always holds a
		// bean, so exactly one item is marked before the adapter rebinds.
		if (mList != null && mList.size() > 0) {
			for (int i = 0; i < mList.size(); i++) {
				if (mList.get(i) != null) {
					mList.get(i).setSelect(false);
				}
			}
			mList.get(centerPosition).setSelect(true);
		}
		mAdapter.setData(mList);//设置数据

		// Runs even while the smooth scroll is still animating, so the label changes as soon as
		// the target is chosen.
		setTimeText(position);
	}



	//	模拟数据
	public List<TestBean> mList;

	/**
	 * Records the position first, so later tab switches can reuse it.
	 */
	public void setTimeText(int postion) {
		mPosition = postion;
		String xuNiTimeText = "";
		// The label is updated only in fictitious mode; otherwise the text is left unchanged.
		if(LocalVariable.getFictitious()){
			if(mTextType==1){
				// Positions 2 to 6 map to five consecutive periods of the current unit, and any
				// other position leaves the string empty.
				if (postion == 2) {
					xuNiTimeText = "07.11";
				} else if (postion == 3) {
					xuNiTimeText = "07.12";
				} else if (postion == 4) {
					xuNiTimeText = "07.13";
				} else if (postion == 5) {
					xuNiTimeText = "07.14";
				} else if (postion == 6) {
					xuNiTimeText = "07.15";
				}
			}
			else if (mTextType==2){
				if (postion == 2) {
					xuNiTimeText = "07.11-07.18";
				} else if (postion == 3) {
					xuNiTimeText = "07.19-07.26";
				} else if (postion == 4) {
					xuNiTimeText = "07.27-08.03";
				} else if (postion == 5) {
					xuNiTimeText = "08.04-08.11";
				} else if (postion == 6) {
					xuNiTimeText = "08.12-08.19";
				}
			}
			else if (mTextType==3){
				if (postion == 2) {
					xuNiTimeText = "2021.07";
				} else if (postion == 3) {
					xuNiTimeText = "2021.08";
				} else if (postion == 4) {
					xuNiTimeText = "2021.09";
				} else if (postion == 5) {
					xuNiTimeText = "2021.10";
				} else if (postion == 6) {
					xuNiTimeText = "2021.11";
				}
			}
			cycleFactorTextTv.setText(xuNiTimeText);
		}
	}


	//筛选时间选择器
	public void selectTime(String nowTime) {
		//当前时间
		String  currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(System.currentTimeMillis()));

		// Picker range bounds are fixed strings; the two result callbacks do nothing with what is
		// chosen.
		TimeCustomDatePicker timePicker = new TimeCustomDatePicker(this, new TimeCustomDatePicker.ResultHandler() {
			@Override
			public void timeHandle(String time) {
			}

			@Override
			public void allTimeHandle(String startTime, String endTime, String time) {

			}
		}, "2021-01-01 00:00", "2022-12-31 00:00");
		timePicker.showSpecificTime(false);
		timePicker.setIsLoop(true);
		timePicker.setTitle("选择时间");
		// An empty argument opens the picker at the current time; otherwise it opens at the time
		// given.
		if (ToolsUtil.isEmpty(nowTime)) {
			timePicker.show(currentTime);
		} else {
			timePicker.show(nowTime);
		}
	}


	public ShowMsgDialog msgDialog;
	public void showDialogMessage(String message) {
		// Closes any dialog still open, so only one notice is shown at a time.
		if (msgDialog != null) {
			msgDialog.dismiss();
			msgDialog = null;
		}

		msgDialog = new ShowMsgDialog.Builder(getContext()).setIconType(ShowMsgDialog.Builder.ICON_TYPE_NOTHING).setTipWord(message).create();
		msgDialog.show();
		// Captured, so the delayed task closes this dialog only, and not a newer one created by a
		// later call within the second.
		final ShowMsgDialog shown = msgDialog;	//只关闭这次显示的弹框

		new Handler().postDelayed(new Runnable() {
			public void run() {
				if (msgDialog == shown) {
					if (msgDialog.isShowing()) {
						// The dialog's context is assumed to wrap the real context, which is taken
						// out here to see whether it is an Activity.
						Context context = ((ContextWrapper) msgDialog.getContext()).getBaseContext();
						//若为Activity则判断该Activity是否已经销毁
						if (context instanceof Activity) {
							// Dismissing when the Activity is finishing or destroyed is skipped;
							// in that case the reference is still cleared below.
							if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
								msgDialog.dismiss();
							}
						} else {//若不为Activity则直接dismiss该Dialog
							if (msgDialog != null) {
								msgDialog.dismiss();
							}
						}
					}
					// Cleared after the checks, so the next call does not try to dismiss a dialog
					// that was already closed.
					msgDialog = null;
				}
			}
		}, 1000);
	}



	@Override
	public int getLayoutID() {
		// The base class inflates this layout; the @BindView fields above refer to views in it.
		return R.layout.activity_cycle_statistic;
	}

}
