/*
 * Screen template whose onCreate runs the hooks in a fixed order. First initBeforeContentView,
 * then the layout, ButterKnife binding, status bar colour, EventBus registration and finally
 * initView, so views are bound in initView but not yet in initBeforeContentView. It also gives
 * subclasses helpers to start activities, a loading dialog made lazily and reused, and image
 * loading. onDestroy undoes the dialog, the registration and the bindings in turn.
 */
package com.fenmetor.discoverfocusnews.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.event.TokenMissEvent;
import com.fenmetor.discoverfocusnews.ui.dialog.LoadingDialog;
import com.leo.sys.photo.AppImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Every screen: reads its launch extras, sets its layout, binds its views, and stays registered
 * with EventBus from onCreate to onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // An empty Bundle stands in for missing extras, so subclasses read keys without null
        // checks; BaseAgentActivity then gets null for "url".
        initBeforeContentView(extras == null ? new Bundle() : extras);
        // A layout id of 0 means the subclass sets no layout here.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binding must follow setContentView so the views exist; the Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        initStatusBar();
        // EventBus throws on registering a class with no @Subscribe method; eventToken below gives
        // every subclass one.
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
    }

    protected void initBeforeContentView(@NonNull Bundle bundle) {
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    public void initStatusBar() {
        // Status bar colour can be set only from Lollipop on; older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * A missing or expired login; IndexActivity answers it with the login screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventToken(TokenMissEvent event) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showLoadDialog() {
        // The dialog is built on the first call and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this).createDialog();
        }
        // Skipping show when already showing lets repeated calls nest harmlessly.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void stopLoadDialog() {
        // Works even if showLoadDialog never ran, because the dialog is then still null.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.stop();
        }
    }

    protected void displayImage(String url, ImageView imageView) {
        AppImageLoader.displayImage(this, imageView, url);
    }

    protected void displayHeaderImage(String url, ImageView imageView) {
        AppImageLoader.displayHeaderImage(this, imageView, url);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed and EventBus lets go of the activity before the window is torn
        // down.
        stopLoadDialog();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
