/*
 * Reports whether a URL's path matches the configured item-detail page pattern; a null or empty
 * URL gives false.
 */
package net.sytador.qlibrary.utils

import android.text.TextUtils

import net.sytador.common.AppInitializer

object WebExtensions {

    fun isGoodsDetailsWebView(url: String?): Boolean {
        return if (TextUtils.isEmpty(url)) {
            false
        } else UriChecker(url!!).hasTargetPatternPath(AppInitializer.resourceInfo.itemDetailPagePattern)
    }
}
