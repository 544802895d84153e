/*
 * Presents an app-update prompt with the version and release notes, and can switch into a
 * download-progress view. The caller constructs it, calls createDialog, registers an
 * IsUpGradeListener and calls showDialog. Tapping tv_sure hands the dialog to sureUpGrade, which
 * can then call showProgressBar and pass progress values to upDateProgressbar. When isCompel is
 * true, the back key cannot close the dialog.
 */
package com.fenmetor.discoverfocusnews.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.leo.sys.utils.ToastUtil;

public class UpdateDialog {
    AlertDialog alertDialog;
    /**
     * When true, the update is mandatory: the back key is consumed and a toast is shown instead.
     */
    boolean isCompel;
    String version;
    String content;
    Context mContext;
    TextView btnSure;
    ProgressBar progressBar;
    TextView tvTitle, tvContent;
    IsUpGradeListener isUpGradeListener;

    /**
     * Only the confirm button uses this handler. The listener receives this dialog so it can drive
     * the progress view.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_sure:
                    if (isUpGradeListener != null) {
                        isUpGradeListener.sureUpGrade(UpdateDialog.this);
                    }
                    break;
            }
        }
    };

    public UpdateDialog(Context mContext, String version, String content, boolean isCompel) {
        // content must not be null. Each backslash followed by n in the text becomes a real line
        // break, so notes stored on one line display as several.
        this.content = content.replace("\\n", "\n");
        this.version = version;
        this.mContext = mContext;
        this.isCompel = isCompel;
    }

    public UpdateDialog createDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        View sourceView = LayoutInflater.from(mContext).inflate(R.layout.dailog_update, null);
        TextView tvNewVersion = sourceView.findViewById(R.id.tv_new_version);
        tvContent = sourceView.findViewById(R.id.tv_content);
        tvNewVersion.setText(version);
        tvContent.setText(content);
        btnSure = sourceView.findViewById(R.id.tv_sure);
        tvTitle = sourceView.findViewById(R.id.tv_title);
        progressBar = sourceView.findViewById(R.id.progressBar);

        btnSure.setOnClickListener(onClickListener);
        alertDialogBuilder.setView(sourceView);
        alertDialog = alertDialogBuilder.create();

        //设置宽高
        Window win = alertDialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // On a 1080-pixel-wide screen, the dialog becomes 1080 * 4 / 5 = 864 pixels wide.
        params.width = dm.widthPixels * 4 / 5; //指定具体宽度(像素)
        win.setAttributes(params);
        //设置物理返回键，点击返回是否消失对话框
        alertDialog.setCancelable(!isCompel);
        //屏蔽返回键
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning true consumes the back key. For an optional update, false lets the
                // default cancel happen, which setCancelable has enabled.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isCompel){
                        ToastUtil.show("点击更新，发现更多有趣的");
                    }
                    return isCompel;
                }
                return false;
            }
        });
        return this;
    }

    public void showDialog() {
        // alertDialog is null until createDialog runs, so this and dissmiss need that call first.
        // The isShowing checks make repeated calls harmless.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    public void dissmiss() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public void setIsUpGradeListener(IsUpGradeListener isUpGradeListener) {
        this.isUpGradeListener = isUpGradeListener;
    }

    /**
     * Switches to download mode. The confirm button is hidden and disabled so it cannot be tapped
     * again, the title changes and the bar appears. Outside taps no longer close the dialog.
     */
    public void showProgressBar() {
        tvContent.setVisibility(View.VISIBLE);
        tvTitle.setText("正在下载新版本...");
        btnSure.setEnabled(false);
        btnSure.setVisibility(View.GONE);
        btnSure.setText("更新中...");
        progressBar.setVisibility(View.VISIBLE);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void upDateProgressbar(int progress) {
        // The value goes straight to the bar, so it should lie within the bar's maximum from the
        // layout.
        progressBar.setProgress(progress);
    }

    public interface IsUpGradeListener {
        void sureUpGrade(UpdateDialog dialog);

        void noUpGrade(UpdateDialog dialog);
    }
}
