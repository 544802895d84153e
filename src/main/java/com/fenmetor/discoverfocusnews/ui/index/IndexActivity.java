/*
 * Hosts the main screen. initView finds the bottom NavFragment, wires it to the fragment container
 * with this activity as reselect listener, and starts an update check. Subscriber methods run on
 * the main thread and set flags that onResume reads: login and logout decide whether the nav bar's
 * selectIndex() is called, and a register event makes the next resume show a MoneyDialog once.
 * Back presses go to the Jzvd player first, then need a second press within three seconds. After
 * state is saved, the fragment controller is told by reflection that state is not saved, with the
 * looked-up object and method cached for later calls.
 */
package com.fenmetor.discoverfocusnews.ui.index;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import cn.jzvd.Jzvd;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.event.LogOutEvent;
import com.fenmetor.discoverfocusnews.event.LoginEvent;
import com.fenmetor.discoverfocusnews.event.RegisterEvent;
import com.fenmetor.discoverfocusnews.event.TokenMissEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.ui.account.login.LoginActivity;
import com.fenmetor.discoverfocusnews.ui.dialog.MoneyDialog;
import com.fenmetor.discoverfocusnews.ui.index.nav.NavFragment;
import com.fenmetor.discoverfocusnews.ui.index.nav.NavigationButton;
import com.fenmetor.discoverfocusnews.ui.index.nav.OnTabReselectListener;
import com.fenmetor.discoverfocusnews.utils.UpdateUtils;
import com.leo.sys.utils.ToastUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexActivity extends BaseActivity implements NavFragment.OnNavigationReselectListener {

    /**
     * Simple class names where the superclass walk in invokeFragmentManagerNoteStateNotSaved
     * stops; mFragments is read from the class that matches.
     */
    private final String[] activityClassName = {"Activity", "FragmentActivity"};
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows it.
     */
    long m_backPressTime;
    /**
     * Seeded from the token state when the activity is built, then kept current by the login and
     * logout events and read in onResume.
     */
    boolean isUserLogOut = !TokenManager.getInstance().isUserLogin();
    private NavFragment mNavBar;

    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        mNavBar = (NavFragment) fragmentManager.findFragmentById(R.id.fag_nav);
        mNavBar.setup(this, fragmentManager, R.id.fragment, this);
        UpdateUtils updateUtils = new UpdateUtils(this);
        updateUtils.checkIsUpdate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvent(LogOutEvent event) {
        isUserLogOut = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logInEvent(LoginEvent event) {
        isUserLogOut = false;
    }

    /**
     * Set by a register event and cleared right after onResume shows the dialog, so one
     * registration gives one dialog.
     */
    boolean isNeedShowHongbao = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void registerEvent(RegisterEvent event) {
        isNeedShowHongbao = true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }

    /**
     * Forwards a tab reselection to the tab's fragment if it handles it.
     *
     * @param newTab the reselected tab
     */
    @Override
    public void onReselect(NavigationButton newTab) {
        Fragment fragment = newTab.getFragment();
        if (fragment instanceof OnTabReselectListener) {
            ((OnTabReselectListener) fragment).onTabReselect();
        }
    }

    /**
     * Slides the bottom navigation bar in or out.
     *
     * @param show true to show the bar, false to hide it
     */
    public void toggleNavTabView(boolean show) {
        // The nav fragment's view is null when it has no view yet or any more; then nothing is
        // animated.
        final View view = mNavBar.getView();
        if (view == null) {
            return;
        }
        if (!show) {
            // Already hidden: return, so a repeated hide doesn't start a new animation.
            if (view.getVisibility() == View.GONE) {
                return;
            }
            // Slides down by the bar's own height over 180 ms, then sets GONE so the bar no longer
            // takes layout space.
            view.animate().translationY(view.getHeight()).setDuration(180)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            view.setTranslationY(view.getHeight());
                            view.setVisibility(View.GONE);
                        }
                    });
        } else {
            // Already shown: return, so a repeated show doesn't start a new animation.
            if (view.getVisibility() == View.VISIBLE) {
                return;
            }
            // The bar becomes VISIBLE at once and slides back to 0.
            view.setVisibility(View.VISIBLE);
            view.animate().translationY(0)
                    .setDuration(180)
                    .setInterpolator(new LinearInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            view.setVisibility(View.VISIBLE);
                            view.setTranslationY(0);
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The video player gets the back press first; if it handles it, the activity stays.
            if (Jzvd.backPress()) {
                return false;
            }
            // Example: first press at 10,000 ms gives a gap above 3000 from 0, so the toast shows
            // and 10,000 is stored; a press at 11,500 gives a gap of 1,500 and goes on to the
            // default handling.
            if ((System.currentTimeMillis() - m_backPressTime) > 3000L) {
                ToastUtil.show(this, "再次点击退出");
                m_backPressTime = System.currentTimeMillis();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mNavBar is set only in initView, hence the null check.
        if (isUserLogOut && mNavBar != null) {
            mNavBar.selectIndex();
        }

        if (isNeedShowHongbao) {
            new MoneyDialog(this).createDialog().show();
            isNeedShowHongbao = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Must follow super, which marks fragment state saved; noteStateNotSaved clears that mark,
        // so fragment transactions after this point are not rejected as coming after a save.
        invokeFragmentManagerNoteStateNotSaved();
    }

    /**
     * Cached after the first successful lookup so later saves skip reflection.
     */
    private Object fragmentMgr;
    private Method noteStateNotSavedMethod;

    // Reflectively calls noteStateNotSaved() on the activity's fragment controller
    private void invokeFragmentManagerNoteStateNotSaved() {

        // Below Honeycomb the whole reflective step is skipped.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
            return;
        }
        try {
            // Fast path when an earlier call already cached both.
            if (noteStateNotSavedMethod != null && fragmentMgr != null) {
                noteStateNotSavedMethod.invoke(fragmentMgr);
                return;
            }
            // Walk starts at the superclass, so the concrete class is never checked; it stops at
            // the first class whose simple name is in activityClassName.
            Class cls = getClass();
            do {
                cls = cls.getSuperclass();
            } while (!(activityClassName[0].equals(cls.getSimpleName()) || activityClassName[1].equals(cls.getSimpleName())));

            // Reads mFragments from this instance, then looks up a no-argument noteStateNotSaved
            // on that object's class chain; any failure is swallowed by the catch below.
            Field fragmentMgrField = prepareField(cls, "mFragments");
            if (fragmentMgrField != null) {
                fragmentMgr = fragmentMgrField.get(this);
                noteStateNotSavedMethod = getDeclaredMethod(fragmentMgr, "noteStateNotSaved");
                if (noteStateNotSavedMethod != null) {
                    noteStateNotSavedMethod.invoke(fragmentMgr);
                }
            }

        } catch (Exception ex) {

        }

    }

    private Field prepareField(Class<?> cls, String filedName) throws NoSuchFieldException {
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(filedName);
                // setAccessible lets a non-public field be read from here.
                field.setAccessible(true);
                return field;
            } finally {
                cls = cls.getSuperclass();
            }
        }
        throw new NoSuchFieldException();
    }

    /**
     * Walks from the object's class up to, but not including, Object and returns the first
     * declared method with that name and parameter types; each miss is swallowed, and null means
     * none was found.
     */
    private Method getDeclaredMethod(Object object, String methodName, Class<?>... parameterTypes) {
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                return clazz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {

            }
        }

        return null;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventToken(TokenMissEvent event) {
        startActivity(LoginActivity.class);
    }

    /**
     * Delegates to the nav bar, so call only after initView has set mNavBar.
     */
    public void selectIndex() {
        mNavBar.selectIndex();
    }


    /**
     * Same as above with an explicit tab index passed through to the nav bar.
     */
    public void selectIndex(int index) {
        mNavBar.selectIndex(index);
    }


}
