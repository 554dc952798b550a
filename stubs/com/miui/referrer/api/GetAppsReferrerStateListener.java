// Stand-in for the Xiaomi GetApps install-referrer library's connection callback
// (com.miui.referrer.api), which the registry does not serve. The AppsFlyer SDK implements this
// interface in a class it only uses after finding GetAppsReferrerClient; that client is not here,
// so the SDK reports the Xiaomi referrer as not found and never connects.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {

    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
