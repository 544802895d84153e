package com.fenmetor.discoverfocusnews.utils;

import android.view.View;
import android.widget.PopupWindow;

public class PopupWindowUtil {

    /** Shows the popup just below the anchor, left edges aligned. */
    public static void show(PopupWindow popupWindow, View anchor) {
        popupWindow.showAsDropDown(anchor, 0, 0);
    }
}
