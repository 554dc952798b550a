package config

/**
 * The app's server settings as the Application hands them out (IApplication.getAppConfig): the
 * settings loaded at start (AppResourceInfoData). Callers build the user agent and pick the site
 * and order pages from them.
 */
interface AppConfig {
    val appName: String?
    val deviceType: String?
    fun getAffiliateCd(): String?
    fun getWebSiteUrl(): String?
    val orderDomain: String?
    fun getSiteSSLUri(): String?
}
