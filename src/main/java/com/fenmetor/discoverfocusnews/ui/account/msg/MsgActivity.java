/*
 * Lets the signed-in user view and edit their profile (avatar, nickname, gender, birthday,
 * signature), shows the bound payout account and opens password change. initView fills the form
 * from the user cached in TokenManager, then asks MsgPresenter to refresh it from the server and
 * separately queries the binding state. Edits are held in the fields urlImage, sex, birth, des and
 * nikeName, which the dialogs and isRegex update, and the save button packs them into a request
 * map. A picked photo is uploaded first, and only the URL returned through setAvater becomes the
 * avatar value that save sends.
 */
package com.fenmetor.discoverfocusnews.ui.account.msg;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.BaseMsgBean;
import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.event.BindPayEvent;
import com.fenmetor.discoverfocusnews.event.UserUpdateEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.mvp.TakeMvpBaseActivity;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.SysCallBack;
import com.fenmetor.discoverfocusnews.ui.account.BindActivity;
import com.fenmetor.discoverfocusnews.ui.account.alterpwd.AlterPwdActivity;
import com.fenmetor.discoverfocusnews.ui.dialog.BottomSheetRecyclerDialog;
import com.fenmetor.discoverfocusnews.ui.widget.CuToolBar;
import com.jph.takephoto.model.CropOptions;
import com.leo.sys.utils.ToastUtil;
import com.leo.sys.utils.UriUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgActivity extends TakeMvpBaseActivity<MsgContract.View, MsgPresenter> implements MsgContract.View {
    @BindView(R.id.too_bar)
    CuToolBar tooBar;

    @BindView(R.id.edt_nickName)
    EditText edtNickName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edt_des)
    EditText edtDes;
    @BindView(R.id.bar_right_tv)
    TextView barRight;
    @BindView(R.id.edt_bank_number)
    TextView tvBankNumber;
    /**
     * Parses and formats birthdays as year-month-day, the same shape the date picker writes into
     * birth, e.g. "1990-03-05".
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Remote avatar URL sent on save. It starts as the cached avatar and is replaced only by a
     * successful upload via setAvater; an empty value blocks saving in isRegex.
     */
    String urlImage;
    String nikeName;
    /**
     * Gender value sent on save. The undisclosed choice stores an empty string rather than null,
     * so the gender key is still sent.
     */
    String sex;
    String birth;
    String des;
    DatePickerDialog datePickerDialog;
    /**
     * Index order matters: showSexDialog treats position 2 as undisclosed, and the camera dialog
     * treats 0 as capture, 1 as gallery and anything else as cancel.
     */
    List<String> mSexList = Arrays.asList("男", "女", "保密");
    List<String> mList = Arrays.asList("拍照", "相册", "取消");
    BottomSheetRecyclerDialog sexDialog;
    BottomSheetRecyclerDialog cameraDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_msg;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tooBar.setBarTitle("个人设置").setRightText("保存");
        // Shows cached data immediately; loadUserMsg calls initViewData again once the server copy
        // has been saved into TokenManager.
        initViewData(TokenManager.getInstance().getUser());
        mPresenter.loadUserMsg();
        loadBoundAlipay();
    }

    @Override
    protected void setImagePath(@NonNull String path) {
        // The preview is drawn from the local path at once, while urlImage keeps its old value
        // until the upload reports success.
        mPresenter.upDateImage(path);
        displayHeaderImage(path, circleImageView);
    }

    @Override
    public void initViewData(TokenBean tokenBean) {
        // Reads from TokenManager rather than the tokenBean argument; the refresh path still shows
        // fresh data because the presenter saves the fetched user before calling here.
        TokenBean.DataBean bean = TokenManager.getInstance().getUser().getData();
        urlImage = bean.getUser_avatar();
        displayHeaderImage(bean.getUser_avatar(), circleImageView);
        edtNickName.setText(bean.getNick_name());
        edtDes.setText(bean.getUser_sign());
        tvPhone.setText(bean.getUser_mobile());
        sex = bean.getUser_gender();
        // birth also seeds the date picker, so a stored value not in yyyy-MM-dd form makes
        // showDateDialog fail to parse and skip the dialog.
        birth = bean.getBirth_date();
        tvBirthday.setText(birth);
        tvSex.setText(sex);
    }

    @Override
    public void upMsgSuccess() {
        EventBus.getDefault().post(new UserUpdateEvent());//更新用户数据
        finish();
    }

    @Override
    public void upFail(String msg) {
        // Re-enables the save button that was disabled on submit so the user can retry; the
        // success path needs no reset because the activity finishes.
        barRight.setEnabled(true);
    }

    @Override
    public void setAvater(String url) {
        urlImage = url;
    }

    @OnClick({R.id.bar_left_tv, R.id.bar_right_tv, R.id.circleImageView, R.id.edt_bank_number, R.id.tv_birthday, R.id.tv_sex, R.id.view_alter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_left_tv:
                finish();
                break;
            case R.id.bar_right_tv:
                // isRegex also copies the nickname and signature text into nikeName and des, so it
                // must run before the map is built.
                if (isRegex()) {
                    // Stays disabled until upFail, which blocks a second submit while the request
                    // is in flight.
                    barRight.setEnabled(false);
                    Map<String, Object> params = new HashMap<>();
                    params.put("name", nikeName);
                    if (sex != null) {
                        params.put("gender", sex);
                    }
                    // An empty signature is left out of the request, so the presenter's copy step
                    // also keeps the old stored signature.
                    if (!TextUtils.isEmpty(des)) {
                        params.put("user_sign", des);
                    }
                    if (!TextUtils.isEmpty(birth)) {
                        params.put("birth_date", birth);
                    }
                    params.put("avatar", urlImage);
                    params.put("token", TokenManager.getInstance().getAccessToken());
                    mPresenter.saveMsg(params);
                }
                break;
            case R.id.circleImageView:
                showCameraDialog();
                break;
            case R.id.edt_bank_number:
                Bundle bundle = new Bundle();
                // Type 1 selects the same account kind that loadBoundAlipay queries and bindEvent
                // accepts.
                bundle.putInt("type", 1);
                startActivity(BindActivity.class, bundle);
                break;
            case R.id.tv_birthday:
                showDateDialog();
                break;
            case R.id.tv_sex:
                showSexDialog();
                break;
            case R.id.view_alter:
                startActivity(AlterPwdActivity.class);
                break;

        }
    }

    /**
     * Cached bound account; once it is non-empty, loadBoundAlipay skips the network call.
     */
    String alipayNumber;

    public void loadBoundAlipay() {
        if (!TextUtils.isEmpty(alipayNumber)) return;
        // The callback gets null instead of a disposables container, so this request is not tied
        // to the presenter's subscriptions.
        NetUtils.subScribe(NetUtils.getApi().isBinding(TokenManager.getInstance().getAccessToken(), 1), new SysCallBack<BaseMsgBean>(null) {
            @Override
            protected void onSuccess(BaseMsgBean obj) {
                // Data holds the bound account; an empty value leaves the label's existing text in
                // place.
                alipayNumber = obj.getData();
                if (!TextUtils.isEmpty(alipayNumber)) {
                    tvBankNumber.setText(alipayNumber);
                }
            }

            @Override
            protected void onFail(int errType, String errMsg) {
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * Runs on the main thread when a binding event is delivered. Only type 1 updates the label,
     * matching the type sent to BindActivity; alipayNumber is not changed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindEvent(BindPayEvent event) {
        if (event.getType() == 1) {
            tvBankNumber.setText(event.getAccount());
        }
    }

    private void showDateDialog() {
        try {
            // Defaults to today when no birthday is stored; otherwise the picker opens on the
            // saved date.
            Calendar calendar = Calendar.getInstance();
            if (!TextUtils.isEmpty(birth)) {
                calendar.setTime(df.parse(birth));
            }

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(this, R.style.time_dialog, (view, year1, month1, dayOfMonth1) -> {
                // Picker months are zero-based, so month1 = 2 and day 5 become "03" and "05",
                // giving e.g. "1990-03-05" in the format df parses.
                String monthText = ((month1 + 1) < 10 ? "0" + (month1 + 1) : (month1 + 1) + "");
                String dayText = (dayOfMonth1 < 10 ? "0" + (dayOfMonth1) : dayOfMonth1 + "");
                birth = year1 + "-" + monthText + "-" + dayText;
                tvBirthday.setText(birth);
            }, year, month, dayOfMonth);
            datePickerDialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public boolean isRegex() {
        nikeName = edtNickName.getText().toString();
        des = edtDes.getText().toString();
        if (TextUtils.isEmpty(nikeName)) {
            ToastUtil.show("请输入昵称");
            return false;
        }
        if (TextUtils.isEmpty(urlImage)) {
            ToastUtil.show("请选择头像");
            return false;
        }
        return true;
    }

    private void showSexDialog() {
        if (sexDialog == null) {
            sexDialog = new BottomSheetRecyclerDialog(this);
            sexDialog.setOnItemClickListener((position, data) -> {
                // Position 2 stores an empty gender but still shows its label, so the shown text
                // and the sent value differ for that choice.
                sex = position == 2 ? "" : mSexList.get(position);//男 女 保密
                tvSex.setText(mSexList.get(position));
                sexDialog.dismiss();
            });
            sexDialog.setNewData(mSexList);
        }
        sexDialog.show();
    }

    private void showCameraDialog() {

        if (cameraDialog == null) {
            cameraDialog = new BottomSheetRecyclerDialog(this);
            cameraDialog.setOnItemClickListener((position, data) -> {
                Uri imageUri;
                if (position == 0) {
                    //拍照
                    if (UriUtil.getOutPutUri() != null) {
                        getTakePhoto().onPickFromCaptureWithCrop(UriUtil.getOutPutUri(), getCropBuilder().create());
                    } else {
                        ToastUtil.show("SD卡不可用");
                    }
                } else if (position == 1) {
                    // The gallery crop goes into a new file under a temp folder of external
                    // storage, named by the current time in milliseconds; the folder is created if
                    // missing.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    imageUri = Uri.fromFile(file);
                    getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropBuilder().create());
                }
                // Runs for every position, so the third item just closes the sheet.
                cameraDialog.dismiss();
            });
            cameraDialog.setNewData(mList);
        }
        cameraDialog.show();
    }

    public CropOptions.Builder getCropBuilder() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setWithOwnCrop(true);// 设置是否使用拍照的裁切
        // Both the capture and the gallery path crop to a 600 by 600 output.
        builder.setOutputX(600).setOutputY(600);
        return builder;
    }
}
