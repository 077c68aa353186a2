// Stand-in for GSYVideoPlayer's GSYVideoManager under its shortened name (b = backFromWindowFull, g = releaseAllVideos).
package e.n.a;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class c_2 {
    private static WeakReference<StandardGSYVideoPlayer> listener = new WeakReference<>(null);

    // The player that started playing last; releaseAllVideos stops it.
    public static void setListener(StandardGSYVideoPlayer player) {
        listener = new WeakReference<>(player);
    }

    // backFromWindowFull: brings a full-screen player of this activity back to its place; false if there is none.
    public static boolean b(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((StandardGSYVideoPlayer) child).clearFullscreenLayout();
                return true;
            }
        }
        return false;
    }

    // releaseAllVideos
    public static void g() {
        StandardGSYVideoPlayer player = listener.get();
        listener = new WeakReference<>(null);
        if (player != null) {
            player.release();
        }
    }
}
