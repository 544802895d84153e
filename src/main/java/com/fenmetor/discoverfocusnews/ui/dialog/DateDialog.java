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

    /**
     * Built once on the first call with today's date, then reused on later calls.
     */
    public void showDateDialog() {
        if (datePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int mouth = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            datePickerDialog = new DatePickerDialog(mContext, R.style.time_dialog, (datePicker, i, i1, i2) -> {
                // DatePicker months are 0-based; March arrives as 2 and becomes "03".
                i1++;
                String mouthstr = i1 < 10 ? "0" + i1 : "" + i1;
                String dayStr = i2 < 10 ? "0" + i2 : "" + i2;
                String dateStr = i + "-" + mouthstr + "-" + dayStr;
                Calendar cal = Calendar.getInstance();
                // Calendar months are 0-based too, so the shift is undone here.
                cal.set(i, i1-1, i2);
            }, year, mouth, day);
        }
        datePickerDialog.show();
    }


}
