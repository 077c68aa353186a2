// Stand-in for GSYVideoPlayer's builder.GSYVideoOptionBuilder under its shortened name.
package e.n.a.k;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class a {
    private String url;
    private String videoTitle;
    private boolean cacheWithPlay;
    private boolean needLockFull;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    // Touch gestures, auto rotation, land lock, size-based full screen, animations and the pause cover
    // belong to a renderer this stand-in has not; these options are accepted and have no effect.
    public a setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    public a setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public a setLockLand(boolean lockLand) {
        return this;
    }

    public a setAutoFullWithSize(boolean autoFullWithSize) {
        return this;
    }

    public a setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public a setShowPauseCover(boolean showPauseCover) {
        return this;
    }

    public a setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public a setUrl(String url) {
        this.url = url;
        return this;
    }

    public a setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public a setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public a setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public a setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
        return this;
    }

    /**
     * Only the lock flag, both listeners and the URL, cache flag and title reach the player; the
     * library's build also passes the player its remaining options.
     */
    public void build(StandardGSYVideoPlayer player) {
        player.setNeedLockFull(needLockFull);
        player.setLockClickListener(lockClickListener);
        player.setVideoAllCallBack(videoAllCallBack);
        player.setUp(url, cacheWithPlay, videoTitle);
    }
}
