package com.fenmetor.discoverfocusnews.ui.account.msg;

import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.awaitToast;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.click;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.clickInLatestDialog;
import static com.fenmetor.discoverfocusnews.ui.account.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.event.UserUpdateEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar is really decoded and cropped
public class MsgActivityTest {
    private ActivityController<MsgActivity> controller;
    private MsgActivity activity;
    private int updates;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.login();
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(MsgActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
        TestBackend.stop();
    }

    @Subscribe
    public void onUpdate(UserUpdateEvent event) {
        updates++;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileIsEditedUploadedAndSavedForTheNextStart() throws Exception {
        assertEquals("小鹿", text(R.id.edt_nickName));
        assertEquals(TestBackend.MOBILE, text(R.id.tv_phone));
        TestBackend.await(() -> "xiaolu@example.com".equals(text(R.id.edt_bank_number)));

        click(activity, R.id.circleImageView);
        clickInLatestDialog("相册");
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7"); // as a gallery answers
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picture,
                () -> getClass().getResourceAsStream("/backend/files/blue.png"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        awaitToast("上传头像成功");

        click(activity, R.id.tv_sex);
        clickInLatestDialog("女");
        click(activity, R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2001, 2, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2001-03-05", text(R.id.tv_birthday));
        type(activity, R.id.edt_nickName, "小鹿鹿");
        type(activity, R.id.edt_des, "你好");
        click(activity, R.id.bar_right_tv);
        TestBackend.await(activity::isFinishing);
        assertEquals(1, updates);

        TokenBean.DataBean server = NetUtils.getApi().getUserInfo(TokenManager.getInstance().getAccessToken()).blockingFirst().getData();
        TokenBean.DataBean stored = new TokenManager().getUser().getData(); // read back as after a restart
        for (TokenBean.DataBean user : new TokenBean.DataBean[]{server, stored}) {
            assertEquals("小鹿鹿", user.getNick_name());
            assertEquals("你好", user.getUser_sign());
            assertEquals("女", user.getUser_gender());
            assertEquals("2001-03-05", user.getBirth_date());
            assertTrue(user.getUser_avatar(), user.getUser_avatar().endsWith("uploads/1.jpg"));
        }
    }
}
