package com.ixvatia.library.common.common;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider (authority com.ixvatia.health.fileprovider): hands the downloaded APK to
 * the package installer.
 */
public class YSProvider extends FileProvider {
}
