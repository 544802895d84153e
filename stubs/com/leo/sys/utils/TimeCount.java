// Stand-in for com.leo.sys.utils.TimeCount (the app maker's utility library, not served here):
// the send-code countdown. While counting, the TextView is disabled and shows the seconds left;
// at the end it is enabled again with its text from before the countdown.
package com.leo.sys.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    private final TextView view;
    private final CharSequence originalText;

    public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.originalText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        view.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setText(originalText);
        view.setEnabled(true);
    }
}
