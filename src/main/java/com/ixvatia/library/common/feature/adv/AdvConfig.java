package com.ixvatia.library.common.feature.adv;

/**
 * Global ad switch. When on, each screen takes its ad channel ("tx" or "tt") from the stored
 * rotation (see StringUtil.getAdv*Channel); when off, every screen uses "tx".
 */
public class AdvConfig {
    public static boolean isOpenAdv = true;
}
