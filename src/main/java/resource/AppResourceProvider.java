package resource;

/**
 * The site settings the shared code reads from the application (its name, device type, affiliate
 * code and site addresses). AppResourceInfoData supplies them with its defaults and debug overrides.
 */
public interface AppResourceProvider {
    String getAppName();

    String getDeviceType();

    String getAffiliateCd();

    String getWebSiteUrl();

    String getOrderDomain();

    String getSiteSSLUri();
}
