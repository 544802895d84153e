/*
 * Shows one agreement text fetched from the server. initBeforeContentView reads type and title
 * from the launch bundle. initView sets the bar title, shows the loading dialog and requests
 * getAment(type). The callback stops the dialog and then either renders the returned HTML or
 * toasts the error. The callback is given the disposables list, and onDestroy disposes every entry
 * in it.
 */
package com.fenmetor.discoverfocusnews.ui.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.bean.AgmentBean;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * An agreement or rules page. Opened with the strings "type" (the agreement asked of
 * home/allAgreement, e.g. "reg") and "title" (shown in the bar); the server's HTML text is shown.
 */
public class AgmentActivity extends BaseActivity {
    private final List<Disposable> disposables = new ArrayList<>();
    private String type;
    private String title;
    private TextView tvContent;

    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        // Either string is null when its key is absent: type is then sent to the request as is,
        // and title goes to the bar.
        type = bundle.getString("type");
        title = bundle.getString("title");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CuToolBar tooBar = findViewById(R.id.too_bar);
        tooBar.setBarTitle(title).setOnLeftOnClickListener(v -> finish());
        tvContent = findViewById(R.id.tv_content);
        showLoadDialog();
        NetUtils.subScribe(NetUtils.getApi().getAment(type), new SysCallBack<AgmentBean>(disposables) {
            @Override
            protected void onSuccess(AgmentBean bean) {
                stopLoadDialog();
                // A null data shows an empty page instead of passing null to Html.fromHtml.
                tvContent.setText(bean.getData() == null ? "" : Html.fromHtml(bean.getData()));
            }

            @Override
            protected void onFail(int code, String msg) {
                stopLoadDialog();
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
