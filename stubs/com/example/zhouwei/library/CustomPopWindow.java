// Stand-in for CustomPopWindow (com.example.zhouwei.library), not served here: a builder around
// android.widget.PopupWindow. create() builds the window without showing it; the caller shows it.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Wraps a PopupWindow built by PopupWindowBuilder and exposes it through getPopupWindow; unlike
 * the library's CustomPopWindow, this stub has no showAsDropDown or showAtLocation of its own, and
 * the activity dimming is done inside the DimmingPopupWindow subclass when that window is shown.
 */
public class CustomPopWindow {

    private final PopupWindow popupWindow;

    private CustomPopWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** Closes the popup, which fires its OnDismissListener. */
    public void dissmiss() {
        popupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean backgroundDark;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** When true, the activity window is dimmed while the popup shows. */
        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        /** Focusable and closed by an outside touch unless the caller changes that on getPopupWindow(). */
        public CustomPopWindow create() {
            PopupWindow window = backgroundDark && context instanceof Activity
                    ? new DimmingPopupWindow(((Activity) context).getWindow())
                    : new PopupWindow(context);
            window.setContentView(contentView);
            window.setWidth(width);
            window.setHeight(height);
            window.setFocusable(true);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            return new CustomPopWindow(window);
        }
    }

    private static class DimmingPopupWindow extends PopupWindow {
        private final Window activityWindow;

        DimmingPopupWindow(Window activityWindow) {
            super(activityWindow.getContext());
            this.activityWindow = activityWindow;
        }

        private void dim(boolean on) {
            WindowManager.LayoutParams params = activityWindow.getAttributes();
            params.alpha = on ? 0.7f : 1f;
            activityWindow.setAttributes(params);
        }

        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
            dim(true);
        }

        @Override
        public void showAtLocation(View parent, int gravity, int x, int y) {
            super.showAtLocation(parent, gravity, x, y);
            dim(true);
        }

        @Override
        public void dismiss() {
            dim(false);
            super.dismiss();
        }
    }
}
