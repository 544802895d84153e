/*
 * Tests the profile screen end to end for the seeded user. The nickname is first changed through
 * the API to show that the screen loads the server copy into TokenManager. The avatar is then
 * chosen through the gallery intent, answered with a PNG from the test resources, and uploaded,
 * after which gender, birthday, nickname and signature are edited and saved. The final loop checks
 * that the server and a newly constructed TokenManager hold the same values, covering both the
 * upload and the local save.
 */
package com.fenmetor.discoverfocusnews.ui.account.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.bean.TokenBean;
import com.fenmetor.discoverfocusnews.event.UserUpdateEvent;
import com.fenmetor.discoverfocusnews.manager.TokenManager;
import com.fenmetor.discoverfocusnews.net.NetUtils;
import com.fenmetor.discoverfocusnews.net.TestBackend;
import com.fenmetor.discoverfocusnews.ui.account.ScreenTest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

@GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar is really decoded and cropped
public class MsgActivityTest extends ScreenTest<MsgActivity> {
    /**
     * Counts UserUpdateEvents; one save must post exactly one.
     */
    private int updates;

    @Subscribe
    public void onUpdate(UserUpdateEvent event) {
        updates++;
    }

    @Test
    public void theProfileIsEditedUploadedAndSavedForTheNextStart() throws Exception {
        TestBackend.login();
        EventBus.getDefault().register(this);
        // Changing the name on the server before the screen opens proves that the screen refreshes
        // from the server rather than only reading the stored user.
        Map<String, Object> elsewhere = new HashMap<>();
        elsewhere.put("token", TokenManager.getInstance().getAccessToken());
        elsewhere.put("name", "鹿");
        NetUtils.getApi().updateUserInfo(elsewhere).blockingFirst();
        open(MsgActivity.class, null);
        TestBackend.await(() -> "鹿".equals(text(R.id.edt_nickName)));
        assertEquals("鹿", TokenManager.getInstance().getUser().getData().getNick_name());
        assertEquals(TestBackend.MOBILE, text(R.id.tv_phone));
        TestBackend.await(() -> "xiaolu@example.com".equals(text(R.id.edt_bank_number)));

        click(R.id.circleImageView);
        clickInLatestDialog("相册");
        // Tapping the album row must start an ACTION_PICK for a result, which is answered below
        // with the picture's URI.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7"); // as a gallery answers
        // Robolectric's content resolver serves the bundled PNG for this URI. Under native
        // graphics mode the activity can then decode and crop a real image.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(picture,
                () -> getClass().getResourceAsStream("/backend/files/blue.png"));
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        awaitToast("上传头像成功");

        click(R.id.tv_sex);
        clickInLatestDialog("女");
        click(R.id.tv_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March because DatePicker months count from zero, which is why 2001-03-05 is
        // expected below.
        picker.updateDate(2001, 2, 5);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        type(R.id.edt_nickName, "小鹿鹿");
        type(R.id.edt_des, "你好");
        click(R.id.bar_right_tv);
        awaitFinish();
        assertEquals(1, updates);

        TokenBean.DataBean server = NetUtils.getApi().getUserInfo(TokenManager.getInstance().getAccessToken()).blockingFirst().getData();
        TokenBean.DataBean stored = new TokenManager().getUser().getData(); // read back as after a restart
        for (TokenBean.DataBean user : new TokenBean.DataBean[]{server, stored}) {
            assertEquals("小鹿鹿", user.getNick_name());
            assertEquals("你好", user.getUser_sign());
            assertEquals("女", user.getUser_gender());
            assertEquals("2001-03-05", user.getBirth_date());
            // The avatar itself is the assertion message, so a failure shows the path that was
            // actually stored.
            assertTrue(user.getUser_avatar(), user.getUser_avatar().endsWith("uploads/1.jpg"));
        }
    }
}
