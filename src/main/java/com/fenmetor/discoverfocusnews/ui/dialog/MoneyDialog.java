/*
 * Shows a popup from the dialog_money layout whose two views, iv_del and tv_huoqu, each just close
 * it. createDialog must be called before show, stop or isShowing, since those use the dialog it
 * creates. It returns this, so the calls can be chained.
 */
package com.fenmetor.discoverfocusnews.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.fenmetor.discoverfocusnews.R;

public class MoneyDialog {
    Dialog dialog;
    Context mContext;

    public MoneyDialog(Context mContext) {
        this.mContext = mContext;
    }

    public MoneyDialog createDialog(){
        View rootView=LayoutInflater.from(mContext).inflate(R.layout.dialog_money,null);
        dialog=new Dialog(mContext,R.style.money_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootView);

        // Both handlers only dismiss the dialog, and neither reports the tap to the caller.
        rootView.findViewById(R.id.iv_del).setOnClickListener(view -> dialog.dismiss());
        rootView.findViewById(R.id.tv_huoqu).setOnClickListener(view -> dialog.dismiss());
        return this;
    }

    public void show() {
        dialog.show();
    }
    public void stop() {
        dialog.dismiss();
    }

    public boolean isShowing(){
        return   dialog.isShowing();
    }
}
