/*
 * Fragment template that registers with EventBus in onCreate and unregisters in onDestroy. Views
 * are inflated and bound in onCreateView; onViewCreated then hands arguments to initBundle before
 * initWidget and sets isInitFinish. onDestroyView clears that flag and unbinds. Combined with
 * isVisibleToUser, the flag tells subclasses whether views exist and whether the page is shown.
 */
package com.fenmetor.discoverfocusnews.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Every fragment: inflates and binds its layout, hands its arguments to initBundle, then builds
 * itself in initWidget.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Mirrors setUserVisibleHint; false until that is first called.
     */
    protected boolean isVisibleToUser;
    /**
     * True only between onViewCreated and onDestroyView.
     */
    protected boolean isInitFinish;
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // register throws EventBusException for a class without @Subscribe methods, so plain
        // fragments would fail without this catch.
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException noSubscriberMethods) {
            // Only the fragments that declare @Subscribe methods listen.
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike BaseActivity, no empty Bundle stands in; initBundle is skipped without arguments.
        if (getArguments() != null) {
            initBundle(getArguments());
        }
        // initWidget runs after initBundle, so argument values are ready when the views are built.
        initWidget(view);
        isInitFinish = true;
    }

    protected abstract int getLayoutId();

    protected void initBundle(Bundle bundle) {
    }

    protected void initWidget(View root) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInitFinish = false;
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a later onDestroyView does not unbind twice, which the binding would
            // reject with an exception.
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
