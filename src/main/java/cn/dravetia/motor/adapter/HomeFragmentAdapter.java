/*
 * Feeds a ViewPager2 from a prebuilt list of fragments. The page count is the list size, and each
 * page is the list's fragment at that position.
 */
package cn.dravetia.motor.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 首页 预订/资讯 切换的 ViewPager2 适配器
 */
public class HomeFragmentAdapter extends FragmentStateAdapter {

    private final List<Fragment> mFragmentList;

    public HomeFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.mFragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than a new one, so each position must hold a distinct
        // fragment. A null list gives zero pages, so this is not reached in that case.
        return mFragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }
}
