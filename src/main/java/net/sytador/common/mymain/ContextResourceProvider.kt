/*
 * Serves strings, colors and the phone or tablet device type from the given Android Context to
 * callers of MyMainResources.
 */
package net.sytador.common.mymain

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.util3.ConfigUtils

class ContextResourceProvider(private val context: Context) : MyMainResources {

    override fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    /**
     * The result is the resolved color value of the color resource, not another resource id.
     */
    override fun toResourceId(@ColorRes resId: Int): Int {
        return ContextCompat.getColor(context, resId)
    }

    override fun getDeviceType(): DeviceType {
        return if (ConfigUtils.isTablet(context)) DeviceType.TABLET else DeviceType.PHONE
    }
}
