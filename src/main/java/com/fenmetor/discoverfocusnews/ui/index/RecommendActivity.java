/*
 * Shows the logged-in user's id and avatar from TokenManager, then requests a share image with the
 * access token. On success the returned QR code image is displayed and the returned link is
 * written to tvUrl; on failure the server message is toasted. The copy button puts whatever tvUrl
 * holds on the clipboard, ignoring it when empty.
 */
package com.fenmetor.discoverfocusnews.ui.index;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.base.BaseActivity;
import com.fenmetor.discoverfocusnews.bean.Recommend;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.leo.sys.utils.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class RecommendActivity extends BaseActivity {


    @BindView(R.id.too_bar)
    CuToolBar tooBar;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_userId)
    TextView tvUserId;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Chains getUser().getData() without a null check, so this screen expects a logged-in
        // user.
        tvUserId.setText("用户ID:  " + TokenManager.getInstance().getUser().getData().getUser_id());
        tooBar.setBarTitle("推荐注册").setOnLeftOnClickListener(view -> finish());
        displayImage(TokenManager.getInstance().getUser().getData().getUser_avatar(), ivHeader);
        NetUtils.subScribe(NetUtils.getApi().getShareImage(TokenManager.getInstance().getAccessToken())
                , new SysCallBack<Recommend>(null) {
                    @Override
                    protected void onSuccess(Recommend bean) {
                        String url = bean.getData().getQrcode();
                        displayImage(url, ivShare);
                        // tvUrl's text is what onClick copies.
                        tvUrl.setText(bean.getData().getUrl());
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        ToastUtil.show(msg);

                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend;
    }


    @OnClick(R.id.tv_copy)
    public void onClick(View v) {
        String copyUrl = tvUrl.getText().toString();
        // An empty field is ignored with no toast and nothing copied.
        if (TextUtils.isEmpty(copyUrl)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain-text setText form of ClipboardManager; the long toast confirms the copy.
        cmb.setText(copyUrl);
        Toast toast = Toast.makeText(RecommendActivity.this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG);
        toast.show();
    }
}
