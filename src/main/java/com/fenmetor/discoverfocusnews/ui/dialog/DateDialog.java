/*
 * Opens a date picker set to today. The picker is created on the first call and reused on later
 * calls. Its callback turns the picked date into a zero-padded year-month-day string and a
 * Calendar.
 */
package com.fenmetor.discoverfocusnews.ui.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import com.fenmetor.discoverfocusnews.R;

import java.util.Calendar;

public class DateDialog {
    Context mContext;
    DatePickerDialog datePickerDialog;
    boolean isStartDate;

    public DateDialog(Context mContext) {
        this.mContext = mContext;
    }

    public void showDateDialog() {
        // Later calls reuse this picker, so its initial date stays the one from the first call.
        if (datePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int mouth = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(mContext, R.style.time_dialog, (datePicker, pickedYear, pickedMonth, pickedDay) -> {
                // The picker reports months from 0 to 11, so the month is shifted to 1 to 12
                // before padding. For example, a picked month 2 and day 5 become "03" and "05".
                pickedMonth++;
                String mouthstr = pickedMonth < 10 ? "0" + pickedMonth : "" + pickedMonth;
                String dayStr = pickedDay < 10 ? "0" + pickedDay : "" + pickedDay;
                String dateStr = pickedYear + "-" + mouthstr + "-" + dayStr;
                Calendar cal = Calendar.getInstance();
                // Calendar months are zero-based again, hence the minus one.
                cal.set(pickedYear, pickedMonth-1, pickedDay);
            }, year, mouth, day);
        }
        datePickerDialog.show();
    }


}
