/*
 * A pull-to-refresh layout that also triggers paging when its first child, a ListView or
 * RecyclerView, is scrolled to the end, showing a footer through an adapter wrapper while loading.
 * Touch interception decides which gestures the refresh layout may claim. Horizontal drags and
 * drags that start in caller-registered regions are left to the children. Two static flags hold a
 * two-way mode shared by every instance; a qualifying drag in one mode calls the scroll listener
 * on release and flips the mode. Callers must set the wrapper with setManager before any load
 * starts.
 */
package cn.dravetia.motor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.dravetia.motor.R;
import cn.dravetia.motor.adapter.ficadapter.CommonRcvAdapter;
import cn.dravetia.motor.adapter.ficadapter.ExRcvAdapterWrapper;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private final static String TAG = MySwipeRefreshLayout.class.getSimpleName();
    private ListView mListView;
    private OnLoadMoreListener mListener;
    private final int mScaledTouchSlop;
    private final View mFooterView;
    private boolean isLoading;
    /**
     * Page size for RecyclerView paging: more is requested only when the item count is an exact
     * multiple of it.
     */
    public static final int DEFAULT_PAGES_NUMBERS = 10;
    /**
     * Guards against a second RecyclerView load while one is starting; loadData clears it once
     * onLoadMore returns.
     */
    private boolean isLoadingMore = false;
    private float startY;
    private float startX;
    private ExRcvAdapterWrapper wrapper;
    private final LinearLayoutManager manager;
    private final int mTouchSlop;
    /**
     * Once a gesture is judged to belong to a child, this stays set for the rest of it, so later
     * moves skip every check and are not intercepted.
     */
    private boolean mIsVpDragger;
    private RecyclerView mRecyclerView;

    /**
     * Static, so the mode is shared across all instances of this layout.
     */
    public static boolean isShowCarSafe = false;
    public static boolean isShowCarSafeQuan = false;
    private boolean isShowCarSafeIsShow = false;
    private boolean isShowCarSafeQuanIsShow = false;

    /**
     * Y at finger down and at finger up; their difference is the upward travel that canLoadMore
     * checks.
     */
    private float mDownY;
    private float mUpY;
    /**
     * Zero or less means no required total.
     */
    private int mItemCount;
    private OnLoadSollviewListener mListenerSollview;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooterView = View.inflate(context, R.layout.view_footer, null);
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setProgressBackgroundColorSchemeResource(R.color.white_f1);
        setColorSchemeResources(R.color.main, R.color.main, R.color.main);
        manager = new LinearLayoutManager(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Binds to the first child only once; later layouts skip this once either field is set.
        if (mListView == null && mRecyclerView == null) {
            if (getChildCount() > 0) {
                if (getChildAt(0) instanceof ListView) {
                    mListView = (ListView) getChildAt(0);
                    setListViewOnScroll();
                } else if (getChildAt(0) instanceof RecyclerView) {
                    mRecyclerView = (RecyclerView) getChildAt(0);
                    // The RecyclerView gets this layout's own vertical manager, replacing any it
                    // had, so the end-of-list check below reads the manager that is actually
                    // attached.
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    mRecyclerView.setLayoutManager(manager);
                    setRecyclerViewOnScroll();
                }
            }
        }
    }

    // 判断是否加载更多
    private boolean canLoadMore() {
        // True when the finger ended higher than it started by at least the touch slop, e.g. down
        // at 800 and up at 700 with a slop of 24 gives 100, which passes.
        boolean isPullDown = mDownY - mUpY >= mScaledTouchSlop;
        if (isPullDown)
            Log.d(TAG, "------->  是上拉状态");
        // With a required total set, the adapter must hold at least that many items and the last
        // one must be visible. With 10 required and 8 loaded it fails even at the end of the list.
        boolean isLastItem = mListView != null && mListView.getAdapter() != null &&
                (mItemCount > 0 ? mListView.getAdapter().getCount() >= mItemCount && mListView.getLastVisiblePosition() ==
                        (mListView.getAdapter().getCount() - 1) :
                        (mListView.getLastVisiblePosition() == (mListView.getAdapter().getCount() - 1)));
        if (isLastItem)
            Log.d(TAG, "------->  是最后一个条目");
        boolean isNotLoading = !isLoading;
        if (isNotLoading)
            Log.d(TAG, "------->  不是正在加载状态");
        return isPullDown && isLastItem && isNotLoading;
    }

    // 列表总数量
    public void setItemCount(int itemCount) {
        this.mItemCount = itemCount;
    }

    // 加载数据
    private void loadData() {
        System.out.println("加载数据...");
        if (mListener != null) {
            // The footer is shown before the listener runs, so a listener that calls
            // setLoading(false) synchronously removes it again.
            setLoading(true);
            mListener.onLoadMore();
            isLoadingMore = false;
        }
    }

    // 设置是否正在加载
    public void setLoading(boolean loading) {
        isLoading = loading;
        if (isLoading) {
            wrapper.setFooterView(mFooterView);
        } else {
            wrapper.removeFooterView();
            // Zeroing both Y values makes the next ListView check fail until a new gesture records
            // fresh ones.
            mDownY = 0;
            mUpY = 0;
        }

    }


    private void setListViewOnScroll() {
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Runs on every scroll state change, using the Y values that onInterceptTouchEvent
                // recorded for the last gesture.
                if (canLoadMore()) {
                    loadData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void setRecyclerViewOnScroll() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads only at rest, with the last item fully visible and the adapter holding
                    // a whole number of pages. For example, 20 items with pages of 10 loads, but
                    // 25 does not, so a partial last page stops further requests.
                    if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1 && !isLoadingMore
                            && isNeedLoadMore(mRecyclerView.getAdapter().getItemCount(), DEFAULT_PAGES_NUMBERS)) {
                        isLoadingMore = true;
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    private boolean isShowChair = false;
    private boolean isShowAir = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                // Both Y values start equal, so a gesture with no recorded release counts as zero
                // travel.
                mDownY = mUpY = ev.getY();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }
                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // A move wider than the slop and wider than it is tall hands the gesture to the
                // child for its remainder.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }

                if (isShowChair) {
                    // Each region runs from the stored point to five times its X and three times
                    // its Y, with Y already shifted up by 100. For x 50 and y 300 that is X 50 to
                    // 250 and Y 200 to 600. Only the start point is tested.
                    if (startX >= chairNubLeftX && startX <= chairNubLeftX * 5 && startY >= chairNubLeftY && startY <= chairNubLeftY * 3) {
                        mIsVpDragger = true;
                        return false;
                    }
                    if (startX >= chairNubRightX && startX <= chairNubRightX * 5 && startY >= chairNubRightY && startY <= chairNubRightY * 3) {
                        mIsVpDragger = true;
                        return false;
                    }
                    mIsVpDragger = false;
                }

                if (isShowAir) {
                    if (startX >= airNubRightX && startX <= airNubRightX * 5 && startY >= airNubRightY && startY <= airNubRightY * 3) {
                        mIsVpDragger = true;
                        return false;
                    }
                    mIsVpDragger = false;
                }

                if (isShowCarSafe) {
                    // An upward swipe starting at or below the stored Y, more vertical than
                    // horizontal, is left to the child and marked for the release callback.
                    if ((startY >= showCarSafeY) && (startY > endY) && (distanceY > distanceX)) {
                        mIsVpDragger = true;
                        isShowCarSafeIsShow = true;
                        return false;
                    }
                    mIsVpDragger = false;
                }

                if (isShowCarSafeQuan) {
                    // Mirrors the check above for a downward swipe. While this mode is on, every
                    // move returns false, so the refresh layout never intercepts a move.
                    if ((startY >= showCarSafeQuanY) && (startY < endY) && (distanceY > distanceX)) {
                        mIsVpDragger = true;
                        isShowCarSafeQuanIsShow = true;
                        return false;
                    }
                    mIsVpDragger = false;
                    return false;
                }


                break;
            case MotionEvent.ACTION_UP:
                mUpY = ev.getY();
                // The callback fires and the modes flip only if a listener is set; without one the
                // flags stay as they were.
                if (isShowCarSafeIsShow) {
                    if (mListenerSollview != null) {
                        mListenerSollview.onLoadSollUp();
                        isShowCarSafe = false;
                        isShowCarSafeQuan = true;
                    }
                } else if (isShowCarSafeQuanIsShow) {
                    if (mListenerSollview != null) {
                        mListenerSollview.onLoadSollDown();
                        isShowCarSafe = true;
                        isShowCarSafeQuan = false;
                    }
                }
                // Marks are cleared on each release, whether or not a callback ran.
                isShowCarSafeIsShow = false;
                isShowCarSafeQuanIsShow = false;

                mIsVpDragger = false;

                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setClickChairLeftYX(boolean isShowChair, float x, float y) {
        chairNubLeftX = x;
        // The stored Y is moved up by 100 pixels; the right-chair and air setters do the same,
        // while setClickCarSafeQuan stores y unchanged.
        chairNubLeftY = y - 100;
        this.isShowChair = isShowChair;
    }

    public void setClickChairRightYX(boolean isShowChair, float x, float y) {
        chairNubRightX = x;
        chairNubRightY = y - 100;
        // Shares isShowChair with the left setter, so either call turns both chair regions on or
        // off.
        this.isShowChair = isShowChair;
    }

    public void setClickAirRightYX(boolean isShowAir, float x, float y) {
        airNubRightX = x;
        airNubRightY = y - 100;
        this.isShowAir = isShowAir;
    }

    public void setClickCarSafe(boolean isShowCarSafe, float x, float y) {
        showCarSafeX = x;
        showCarSafeY = y - 100;
        // Writes the static flag, which affects every instance.
        MySwipeRefreshLayout.isShowCarSafe = isShowCarSafe;
    }

    public void setClickCarSafeQuan(boolean isShowCarSafeQuan, float x, float y) {
        showCarSafeQuanX = x;
        showCarSafeQuanY = y;
        MySwipeRefreshLayout.isShowCarSafeQuan = isShowCarSafeQuan;
    }

    private float chairNubLeftX;
    private float chairNubLeftY;

    private float chairNubRightX;
    private float chairNubRightY;

    private float airNubRightX;
    private float airNubRightY;

    private float showCarSafeX;
    private float showCarSafeY;

    private float showCarSafeQuanX;
    private float showCarSafeQuanY;


    /**
     * Must be called before any load, since setLoading calls the wrapper without a null check.
     */
    public <T> void setManager(ExRcvAdapterWrapper<CommonRcvAdapter<T>> wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * Lets callers clear the RecyclerView guard, e.g. when no load listener was set to clear it.
     */
    public void setisLoadingMore(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
    }

    public <T> void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mListener = listener;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Requires a nonzero page size, otherwise the modulo throws; an empty list never asks for
     * more.
     */
    public static boolean isNeedLoadMore(int mSize, int mPageSize) {
        if (mSize > 0 && (mSize % mPageSize == 0)) {
            return true;
        }
        return false;
    }

    public <T> void setOnLoadSollviewListener(OnLoadSollviewListener listener) {
        this.mListenerSollview = listener;
    }

    public interface OnLoadSollviewListener {

        void onLoadSollUp();

        void onLoadSollDown();
    }

}
