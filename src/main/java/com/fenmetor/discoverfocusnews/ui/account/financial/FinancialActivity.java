/*
 * Hosts two swipeable pages, cash records first and credit records second, under a tab strip and a
 * toolbar whose left button closes the screen. initView builds the pages and the titles in
 * matching order and hands both to a BaseViewPager, then links the tabs to the pager.
 */
package com.fenmetor.discoverfocusnews.ui.account.financial;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.leo.sys.base.BaseViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FinancialActivity extends BaseActivity {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.too_bar)
    CuToolBar tooBar;

    BaseViewPager baseViewPager;

    String[] tabTitle = new String[]{"现金收支", "积分收支"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        tooBar.setBarTitle("财务详情").setOnLeftOnClickListener(v -> finish());

        List<Fragment> viewList = new ArrayList<>();
        viewList.add(new CashFragment());
        viewList.add(new CreditsFragment());
        // Arrays.asList gives a fixed-size list backed by tabTitle.
        List<String> titleList = Arrays.asList(tabTitle);

        for (int i = 0; i < tabTitle.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i)));
        }


        // Pages and titles are passed side by side, so index i of viewList must match title i.
        baseViewPager = new BaseViewPager(getSupportFragmentManager(), viewList, titleList);
        viewPager.setAdapter(baseViewPager);
        // setupWithViewPager ties tab selection and page swipes together.
        tabLayout.setupWithViewPager(viewPager);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financial;
    }
}
