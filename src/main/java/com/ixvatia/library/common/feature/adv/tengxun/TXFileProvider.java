package com.ixvatia.library.common.feature.adv.tengxun;

import androidx.core.content.FileProvider;

/**
 * Empty FileProvider subclass used by the Tencent ad SDK.
 */
public class TXFileProvider extends FileProvider {
}
