// Stand-in for com.leo.sys.base.BaseViewPager (the app maker's utility library, not served here):
// a fragment pager with titles. The title list is kept by reference, so the caller's later changes
// to it show in getPageTitle. Item ids follow the fragment instance, so setNewFragments with a
// reordered list moves the pages rather than rebinding fragments to old positions.
package com.leo.sys.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class BaseViewPager extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private final List<String> titles;
    private final Map<Fragment, Long> ids = new IdentityHashMap<>();
    private long nextId;

    public BaseViewPager(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public void setNewFragments(List<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        Fragment fragment = fragments.get(position);
        Long id = ids.get(fragment);
        if (id == null) {
            id = nextId++;
            ids.put(fragment, id);
        }
        return id;
    }

    /** The page's current index, or POSITION_NONE when its fragment is no longer in the list. */
    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i) == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
