// Stand-in for GSYVideoPlayer's listener.GSYSampleCallBack under its shortened name: a VideoAllCallBack that does nothing by default.
package e.n.a.m;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class b implements VideoAllCallBack {
    // onAutoComplete
    @Override
    public void d(String url, Object... objects) {
    }

    // onQuitFullscreen
    @Override
    public void i(String url, Object... objects) {
    }

    // onEnterFullscreen
    @Override
    public void l(String url, Object... objects) {
    }
}
