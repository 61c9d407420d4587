/*
 * Converts between pixels and density-independent units and reads the screen width, all from the
 * application's current display metrics.
 */
package app.ad.support;

import app.ad.config.AdHelper;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

public class ScreenUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static int counter = 0;

    public static int getScreenWidth() {
        DisplayMetrics dm = AdHelper.getApplication().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * Divides by density and rounds half up; for example 300 px at density 2.0 gives 150.5, which
     * truncates to 150.
     */
    public static int pxToDp(float pxValue) {
        float scale = AdHelper.getApplication().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Multiplies by density and rounds half up; for example 10 dp at density 2.75 gives 27.5 + 0.5
     * = 28.
     */
    public static int dpToPx(int dp) {
        return (int) (dp
                * AdHelper.getApplication().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDpInt(int pxValue) {
        float scale = AdHelper.getApplication().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
