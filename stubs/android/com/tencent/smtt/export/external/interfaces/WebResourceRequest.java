// Stand-in for Tencent X5 export.external.interfaces.WebResourceRequest.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
    boolean isForMainFrame();
}
