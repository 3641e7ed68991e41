// Stand-in for the Tencent GDT ad service (an ad service, no ad): video options (the app passes null).
package com.qq.e.ads.cfg;

public class VideoOption {
}
