// Stand-in for com.leo.sys.utils.UriUtil (the app maker's utility library, not served here):
// the output file for a camera shot.
package com.leo.sys.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public final class UriUtil {

    private UriUtil() {
    }

    /**
     * A file Uri for a new, time-stamped image file in the app's external pictures directory, or
     * null when external storage is unavailable.
     */
    public static Uri getOutPutUri() {
        File dir = AppContext.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
    }
}
