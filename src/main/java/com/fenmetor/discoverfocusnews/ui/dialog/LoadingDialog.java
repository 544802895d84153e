/*
 * Wraps a loading Dialog built from the dialog_loading layout, with a changeable text label.
 * createDialog must run first because it inflates the view, creates the dialog and keeps the
 * label. setTitle, show, stop and isShowing all use fields that stay null until then. createDialog
 * returns this, so calls chain, as in new LoadingDialog(ctx).createDialog().show().
 */
package com.fenmetor.discoverfocusnews.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;

public class LoadingDialog {
    Dialog dialog;
    Context mContext;
    AnimationDrawable animationDrawable;
    TextView textView;

    public LoadingDialog( Context mContext) {
        this.mContext = mContext;
    }

    public LoadingDialog createDialog(){
        View view=LayoutInflater.from(mContext).inflate(R.layout.dialog_loading,null);
        dialog=new Dialog(mContext,R.style.Loading_Dialog);
        ImageView img= view.findViewById(R.id.dialog_loading_imageview);
        textView= view.findViewById(R.id.dialog_loading_textView);

        // Touches outside the dialog leave it open, so code closes it by calling stop.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return this;
    }
    public void setTitle(CharSequence ch){
        textView.setText(ch);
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
