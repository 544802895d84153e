/*
 * Connects MsgActivity's annotated fields and its click handler to the inflated layout, in the
 * shape of Butter Knife's generated bindings. The constructor looks up each required view by id
 * and casts it into the matching activity field. For each clickable id it installs a
 * DebouncingOnClickListener that forwards the clicked view to onViewClicked, which then switches
 * on the id. Each clickable view is also kept in its own field here so unbind can later remove its
 * listener; unbind may run once and clears both the activity's fields and these references.
 */
package com.fenmetor.discoverfocusnews.ui.account.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MsgActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MsgActivity target;

    /**
     * Kept only so unbind can detach listeners; bar_left_tv and view_alter have no activity field,
     * so their references live only here.
     */
    private View viewSex;
    private View viewBir;
    private View viewCircleImage;
    private View viewBarRight;
    private View viewBN;
    private View viewBarLeft;
    private View viewAlter;

    @UiThread
    public MsgActivity_ViewBinding(MsgActivity target) {
        // Binds against the window's decor view, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgActivity_ViewBinding(final MsgActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or of another type; the quoted text
        // names the field in that error.
        target.tooBar = Utils.findRequiredViewAsType(source, R.id.too_bar, "field 'tooBar'", CuToolBar.class);
        target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_nickName, "field 'edtNickName'", EditText.class);
        // One lookup serves both the field and the click binding, so the same View object is cast
        // into tvSex and stored in viewSex.
        view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
        target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
        viewSex = view;
        // The debouncing base class ignores a click that arrives while a previous one is still
        // being debounced, which limits double taps on buttons such as save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
        target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        viewBir = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.circleImageView, "field 'circleImageView' and method 'onViewClicked'");
        target.circleImageView = Utils.castView(view, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
        viewCircleImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.edtDes = Utils.findRequiredViewAsType(source, R.id.edt_des, "field 'edtDes'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bar_right_tv, "field 'barRight' and method 'onViewClicked'");
        target.barRight = Utils.castView(view, R.id.bar_right_tv, "field 'barRight'", TextView.class);
        viewBarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_bank_number, "field 'tvBankNumber' and method 'onViewClicked'");
        target.tvBankNumber = Utils.castView(view, R.id.edt_bank_number, "field 'tvBankNumber'", TextView.class);
        viewBN = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This id has no activity field; only its listener is bound.
        viewBarLeft = Utils.findRequiredView(source, R.id.bar_left_tv, "method 'onViewClicked'");
        viewBarLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        viewAlter = Utils.findRequiredView(source, R.id.view_alter, "method 'onViewClicked'");
        viewAlter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgActivity target = this.target;
        // A second unbind call throws, because the first call nulls target just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any later dereference of them in
        // MsgActivity throws NullPointerException.
        target.tooBar = null;
        target.edtNickName = null;
        target.tvSex = null;
        target.tvBirthday = null;
        target.circleImageView = null;
        target.tvPhone = null;
        target.edtDes = null;
        target.barRight = null;
        target.tvBankNumber = null;

        // Listeners are removed because each one reaches the activity through the captured target.
        viewSex.setOnClickListener(null);
        viewSex = null;
        viewBir.setOnClickListener(null);
        viewBir = null;
        viewCircleImage.setOnClickListener(null);
        viewCircleImage = null;
        viewBarRight.setOnClickListener(null);
        viewBarRight = null;
        viewBN.setOnClickListener(null);
        viewBN = null;
        viewBarLeft.setOnClickListener(null);
        viewBarLeft = null;
        viewAlter.setOnClickListener(null);
        viewAlter = null;
    }
}
