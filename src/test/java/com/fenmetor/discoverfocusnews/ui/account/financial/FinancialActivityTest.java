/*
 * Tests the records screen of the seeded user through MoneyScreenTest rather than ScreenTest.
 * openRecords opens the screen and waits for a withdrawal row. pick taps a date field, sets its
 * DatePickerDialog to a day relative to today, confirms the dialog and drains the main looper. One
 * test widens the start date and scrolls to load more, then switches to the second tab; the other
 * checks that reversed dates are refused and never displayed.
 */
package com.fenmetor.discoverfocusnews.ui.account.financial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.fenmetor.discoverfocusnews.R;
import com.fenmetor.discoverfocusnews.ui.MoneyScreenTest;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Cash records of the seeded user: one today, five in the last five days. */
public class FinancialActivityTest extends MoneyScreenTest {
    private FinancialActivity activity;

    @Before
    public void openRecords() throws Exception {
        activity = open(FinancialActivity.class, null);
        until(() -> shows(of(activity), "提现到支付宝"));
    }

    /**
     * Returns a Calendar moved fromToday days from now, for example -5 for five days ago. add
     * carries the change over month and year boundaries.
     */
    private static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, fromToday);
        return day;
    }

    /** Taps the start or end date of the cash tab and picks the day fromToday days away. */
    private void pick(int field, int fromToday) {
        activity.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from zero, which is also what updateDate expects, so the values
        // are passed through unchanged.
        picker.updateDate(day(fromToday).get(Calendar.YEAR), day(fromToday).get(Calendar.MONTH), day(fromToday).get(Calendar.DATE));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsArePagedBetweenThePickedDates() throws Exception {
        CashFragment cash = (CashFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, cash.baseAdapter.getData().size());
        pick(R.id.tv_startTime, -5);
        // After the start moves five days back, the list grows from one row to four. It reaches
        // five only after scrolling to the last item, which loads a further page.
        until(() -> cash.baseAdapter.getData().size() == 4);
        cash.recyclerView.scrollToPosition(cash.baseAdapter.getItemCount() - 1);
        until(() -> cash.baseAdapter.getData().size() == 5 && shows(of(activity), "+100.0"));
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
        until(() -> shows(of(activity), "评论文章") && shows(of(activity), "+2"));
    }

    @Test
    public void datesInTheWrongOrderAreRefused() throws Exception {
        pick(R.id.tv_startTime, 1);
        assertEquals("开始日期不能大于结束时间", toast());
        pick(R.id.tv_endTime, -1);
        assertEquals("结束日期不能小于开始日期", toast());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Neither rejected date may appear in yyyy-MM-dd form, which shows that the refused picks
        // left the fields unchanged.
        assertFalse(shows(of(activity), format.format(day(1).getTime())) || shows(of(activity), format.format(day(-1).getTime())));
    }
}
