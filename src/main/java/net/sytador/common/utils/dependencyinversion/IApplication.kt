/*
 * Declares what an application object exposes to shared code: setup from app information, its
 * name, resource configuration, Android context and version string.
 */
package net.sytador.common.utils.dependencyinversion

import android.content.Context
import net.sytador.common.data.models.SytadorShoppingAppInformation
import resource.AppResourceProvider

interface IApplication {

    fun initialize(
        sytadorShoppingAppInformation: SytadorShoppingAppInformation
    )

    fun getAppName(): String

    fun getAppConfig(): AppResourceProvider
    val context: Context
    val appVersion: String

}
