// Stand-in for GSYVideoPlayer's listener.VideoAllCallBack (d onAutoComplete, i onQuitFullscreen, l onEnterFullscreen).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void d(String url, Object... objects);

    void i(String url, Object... objects);

    void l(String url, Object... objects);
}
