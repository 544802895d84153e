/*
 * Two-tab screen titled 充值提现 whose labels swap fragments inside R.id.fragment by hide and show
 * rather than replace, so each fragment keeps its views and state while hidden. The tv_tixian and
 * tv_recharge labels are recolored to mark the active tab. CzFragment calls showRecharge after a
 * successful payment to return to the tv_tixian tab.
 */
package com.fenmetor.discoverfocusnews.ui.account.recharge;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

/**
 * Hosts two tabs in R.id.fragment. txFragment holds a TxFragment and is added at start;
 * czFragment holds a CzFragment and is added on the first tv_recharge click.
 */
public class RechargeActivity extends BaseActivity {

    @BindView(R.id.too_bar)
    CuToolBar tooBar;

    @BindView(R.id.tv_tixian)
    TextView tvTiXian;

    @BindView(R.id.tv_recharge)
    TextView tvRecharge;

    FragmentManager supportFragmentManager;
    TxFragment txFragment;
    CzFragment czFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_new;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        tooBar.setBarTitle("充值提现")
                .setOnLeftOnClickListener(v -> finish());

        supportFragmentManager = getSupportFragmentManager();
        // A recreated activity gets its fragments back from the saved state, under their tags.
        txFragment = (TxFragment) supportFragmentManager.findFragmentByTag("tx");
        czFragment = (CzFragment) supportFragmentManager.findFragmentByTag("cz");
        // The "tx" fragment is added only when no fragment with that tag exists, so a recreated
        // activity does not stack a second copy.
        if (txFragment == null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            txFragment = new TxFragment();
            transaction.add(R.id.fragment, txFragment, "tx");
            transaction.commit();
        }

    }

    @OnClick({R.id.tv_tixian, R.id.tv_recharge})
    public void onViewClick(View v) {
        // One transaction per click hides the current tab and shows or adds the other, and a
        // single commit applies both changes together.
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        switch (v.getId()) {
            case R.id.tv_tixian:
                // czFragment stays null until the first tv_recharge click, so it is hidden only if
                // it exists.
                if (czFragment != null) {
                    transaction.hide(czFragment);
                }

                transaction.show(txFragment);
                transaction.commit();

                tvRecharge.setTextColor(getResources().getColor(R.color.text_grey));
                tvTiXian.setTextColor(getResources().getColor(R.color.colorPrimary));

                break;
            case R.id.tv_recharge:
                transaction.hide(txFragment);

                // The first visit creates the fragment and adds it under "cz"; later visits only
                // show it, so its state persists between switches.
                if (czFragment == null) {
                    czFragment = new CzFragment();
                    transaction.add(R.id.fragment, czFragment, "cz");
                } else {

                    transaction.show(czFragment);
                }
                transaction.commit();


                tvTiXian.setTextColor(getResources().getColor(R.color.text_grey));
                tvRecharge.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }

    /**
     * Switches to the tv_tixian tab by passing tvTiXian to the click handler, which branches only
     * on the view's id.
     */
    public void showRecharge() {
        onViewClick(tvTiXian);
    }


}
