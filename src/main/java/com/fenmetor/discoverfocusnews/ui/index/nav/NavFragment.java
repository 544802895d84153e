/*
 * Runs a four-tab bottom bar in which each tab owns a fragment made on first use. onCreateView
 * pairs each button id in IDS with the fragment class at the same index in FRAGMENTS. setup must
 * come after the view exists, because it selects tab 0 and select needs the fragment manager and
 * container it stores. Each switch hides the current tab's fragment and adds the new one, tagged
 * with its class name, or shows it, all in one committed transaction. Tapping the tab that is
 * already selected goes to the reselect listener instead.
 */
package com.fenmetor.discoverfocusnews.ui.index.nav;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.index.found.FoundFragment;
import com.fenmetor.discoverfocusnews.ui.index.home.HomeFragment;
import com.fenmetor.discoverfocusnews.ui.index.me.MeFragment;
import com.fenmetor.discoverfocusnews.ui.index.shopping.ShoppingFragment;

/**
 * The bottom bar: tabs 0 home, 1 found, 2 mall, 3 me. A tab's fragment is added to the host's
 * container the first time the tab is selected and is then only shown and hidden.
 */
public class NavFragment extends Fragment implements View.OnClickListener {
    /**
     * IDS and FRAGMENTS are parallel arrays and must keep the same length and order.
     */
    private static final int[] IDS = {R.id.nav_item_home, R.id.nav_item_found, R.id.nav_item_mall, R.id.nav_item_me};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, FoundFragment.class, ShoppingFragment.class, MeFragment.class};

    private final NavigationButton[] tabs = new NavigationButton[IDS.length];
    private NavigationButton current;
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnNavigationReselectListener reselectListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_nav, container, false);
        for (int i = 0; i < IDS.length; i++) {
            tabs[i] = root.findViewById(IDS[i]);
            tabs[i].init(FRAGMENTS[i]);
            tabs[i].setOnClickListener(this);
        }
        return root;
    }

    /** Hosts the tabs' fragments in containerId of fragmentManager and selects tab 0. */
    public void setup(Context context, FragmentManager fragmentManager, int containerId, OnNavigationReselectListener listener) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.reselectListener = listener;
        selectIndex();
    }

    public void selectIndex() {
        selectIndex(0);
    }

    /**
     * index must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
     */
    public void selectIndex(int index) {
        select(tabs[index]);
    }

    @Override
    public void onClick(View v) {
        // The clicked view is compared to current by identity, so a repeat tap never rebuilds the
        // selected tab.
        if (v == current) {
            if (reselectListener != null) {
                reselectListener.onReselect(current);
            }
        } else {
            select((NavigationButton) v);
        }
    }

    private void select(NavigationButton tab) {
        // Selecting the current tab again does nothing, so selectIndex(0) right after setup leaves
        // the bar unchanged.
        if (tab == current) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current != null) {
            current.setSelected(false);
            transaction.hide(current.getFragment());
        }
        // On the first visit the fragment is made from its class name and added. Later visits only
        // show it, so its state survives tab switches.
        if (tab.getFragment() == null) {
            tab.setFragment(Fragment.instantiate(context, tab.getClx().getName()));
            transaction.add(containerId, tab.getFragment(), tab.getClx().getName());
        } else {
            transaction.show(tab.getFragment());
        }
        // commit runs later, but the new tab is marked selected and becomes current at once.
        transaction.commit();
        tab.setSelected(true);
        current = tab;
    }

    public interface OnNavigationReselectListener {
        void onReselect(NavigationButton newTab);
    }
}
