/*
 * Lets callers queue a Runnable for the next animation frame via View.postOnAnimation, which needs
 * API 16.
 */
package cc.lanveno.babyguarder.parent.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)  //新增api
public class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
