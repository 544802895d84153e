/*
 * Lets the logged-in user bind a payment account. initView reads the user's mobile from
 * TokenManager and wires the send-code and commit buttons. sendCode asks the server for an SMS
 * code and starts a 60-second countdown on the button. bind checks both fields, then submits the
 * token, code, account and type. On success it toasts the server's message, posts BindPayEvent
 * with the type and the entered account, and finishes. onDestroy cancels the countdown and
 * disposes every request in the list.
 */
package com.fenmetor.discoverfocusnews.ui.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.bean.BaseBean;
import com.fenmetor.discoverfocusnews.event.BindPayEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.leo.sys.utils.TimeCount;
import com.leo.sys.utils.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds a payment account, opened with the int "type" (1 = Alipay, otherwise WeChat). The account
 * is confirmed with an SMS code sent to the logged-in user's mobile; on success BindPayEvent is
 * posted and the screen closes.
 */
public class BindActivity extends BaseActivity {
    private final List<Disposable> disposables = new ArrayList<>();
    private int type;
    private String mobile;
    private EditText edtAccount;
    private EditText edtVerifyCode;
    private TextView btnSendCode;
    private TimeCount timeCount;

    @Override
    protected void initBeforeContentView(@NonNull Bundle bundle) {
        super.initBeforeContentView(bundle);
        // getInt gives 0 when the key is absent, and 0 is treated as WeChat like any value other
        // than 1.
        type = bundle.getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CuToolBar tooBar = findViewById(R.id.too_bar);
        tooBar.setBarTitle(type == 1 ? "绑定支付宝" : "绑定微信").setOnLeftOnClickListener(v -> finish());
        edtAccount = findViewById(R.id.edt_account);
        edtAccount.setHint(type == 1 ? "请输入支付宝账号" : "请输入微信账号");
        edtVerifyCode = findViewById(R.id.edt_verify_code);
        // Requires a logged-in user: getUser() and getData() are chained without null checks.
        mobile = TokenManager.getInstance().getUser().getData().getUser_mobile();
        ((TextView) findViewById(R.id.tv_mobile)).setText(getString(R.string.bind_code_to, mobile));
        btnSendCode = findViewById(R.id.btn_send_code);
        btnSendCode.setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_commit).setOnClickListener(v -> bind());
    }

    private void sendCode() {
        showLoadDialog();
        NetUtils.subScribe(NetUtils.getApi().sendCode(mobile), new SysCallBack<BaseBean>(disposables) {
            @Override
            protected void onSuccess(BaseBean bean) {
                stopLoadDialog();
                ToastUtil.show("发送成功");
                // Counts down 60000 ms in 1000 ms steps with btnSendCode, which is 60 ticks. The
                // field keeps the countdown so onDestroy can cancel it.
                timeCount = new TimeCount(60000, 1000, btnSendCode);
                timeCount.start();
            }

            @Override
            protected void onFail(int code, String msg) {
                stopLoadDialog();
                ToastUtil.show(msg);
            }
        });
    }

    private void bind() {
        String account = edtAccount.getText().toString();
        String code = edtVerifyCode.getText().toString();
        // The account is checked before the code, so when both are empty only the account prompt
        // shows. Text made only of spaces passes TextUtils.isEmpty.
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        showLoadDialog();
        NetUtils.subScribe(NetUtils.getApi().bindPayAccount(TokenManager.getInstance().getAccessToken(), code, account, type),
                new SysCallBack<BaseBean>(disposables) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        stopLoadDialog();
                        ToastUtil.show(bean.getMsg());
                        // account is the text read when bind() started, so the event carries
                        // exactly what was sent to the server.
                        EventBus.getDefault().post(new BindPayEvent(type, account));
                        finish();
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
        // Null when no code has been sent successfully yet.
        if (timeCount != null) {
            timeCount.cancel();
        }
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
