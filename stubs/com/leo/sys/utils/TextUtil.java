// Stand-in for com.leo.sys.utils.TextUtil (the app maker's utility library, not served here):
// adds a colour or relative-size span to [start, end), keeping the spans the text already has.
package com.leo.sys.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public final class TextUtil {

    private TextUtil() {
    }

    public static SpannableString setSpsColor(CharSequence text, int color, int start, int end) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    public static SpannableString setTextSize(CharSequence text, int start, int end, float proportion) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new RelativeSizeSpan(proportion), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
