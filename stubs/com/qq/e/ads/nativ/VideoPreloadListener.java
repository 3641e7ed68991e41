// Stand-in for the Tencent GDT ad service (an ad service, no ad): native video preload callbacks.
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {
    void onVideoCached();

    void onVideoCacheFailed(int code, String msg);
}
