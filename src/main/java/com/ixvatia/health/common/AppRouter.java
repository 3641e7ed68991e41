package com.ixvatia.health.common;

import com.ixvatia.library.common.helper.CommonRouter;

/**
 * The app's routes are the library's: CommonRouter's static routes, under the app's name.
 */
public class AppRouter extends CommonRouter {
}
