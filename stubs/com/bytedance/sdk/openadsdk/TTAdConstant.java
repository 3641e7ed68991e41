// Stand-in for the Pangle ad service (an ad service, no ad): constants the app uses.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** Interaction type of an ad that downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /** Video orientation. */
    public static final int VERTICAL = 1;

    /** Scene a reward video is shown in. */
    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
