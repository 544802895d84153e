/*
 * Shows the user's orders in five tabs, each a page holding an OrderListFragment filtered by a
 * status code. initView creates a tab and a fragment for each label in one loop, hands the
 * fragments and labels to a pager adapter, then links the tab layout to the pager.
 */
package com.fenmetor.discoverfocusnews.ui.shop;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.ui.fragment.OrderListFragment;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.leo.sys.base.BaseViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    BaseViewPager baseViewPager;
    /**
     * tabString and type are parallel arrays in which tab i uses type[i], so both must stay the
     * same length; the codes skip 4, so the fifth tab passes 5.
     */
    String[] tabString = {"全部", "待支付", "待发货", "待收货", "已完成"};
    int[] type = {0, 1, 2, 3, 5};

    @Override
    protected void initView(Bundle savedInstanceState) {
        tooBar.setBarTitle("我的订单").setOnLeftOnClickListener(view -> finish());
        List<Fragment> fragments = new ArrayList<>();
        List<String> tabStrings = Arrays.asList(tabString);
        for (int i = 0; i < tabStrings.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabStrings.get(i)));
            // The fragment list must keep the same order as tabStrings, because the adapter pairs
            // them by index.
            fragments.add(OrderListFragment.newInstance(type[i]));
        }
        baseViewPager = new BaseViewPager(getSupportFragmentManager(), fragments, tabStrings);
        // With the limit equal to the tab count of 5, every page stays alive once created instead
        // of being torn down when swiped off screen.
        viewPager.setOffscreenPageLimit(tabString.length);
        viewPager.setAdapter(baseViewPager);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }
}
