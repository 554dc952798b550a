/*
 * Registers the device's push token with the server when needed and records the outcome in
 * preferences. register first checks whether the token or app version changed, or whether the last
 * registration was not stored as successful. If none of these holds, it returns an empty
 * Observable; otherwise it builds the request parameters and returns the API call. The caller
 * subscribes and reports back through onResponse or onError, which log and then store success or
 * failure via applyResult.
 */
package app.push.registration;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.ArrayMap;

import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.Map;

import logging.Logger;
import app.util2.ApiConfig;
import app.util2.AppUtils;
import app.util2.FileLogger;
import app.util2.UrlBuilder;

import net.sytador.common.data.models.jsonentity.PMNoticeAction;
import net.sytador.common.data.models.jsonentity.RegPushIDResultData;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.remote.service.ApiService;

public class PushRegistrationManager {

    private Context context;
    private ApiService api;
    private Gson gson;
    private FileLogger logger;

    public PushRegistrationManager(Context context, ApiService api, Gson gson) {
        this.context = context;
        this.api = api;
        this.gson = gson;
        logger = FileLogger.create(context, "SytadorPushLog");
    }

    /**
     * If one of the value lookups throws, the exception is only logged, and the map keeps the
     * entries added before it.
     */
    private Map buildParams(String newPushToken, String currentPushToken) {
        Map params = new ArrayMap<>();

        try {
            params.put("device_token", newPushToken);
            params.put("device_token_change", "Y");
            params.put("os_type", "Android");
            params.put("login_id", "");
            params.put("cust_no", "");
            params.put("device_code", ApiConfig.getDeviceUuid(context));
            params.put("app_code", UrlBuilder.VERSION_CODE);
            params.put("c2dm_device_token", currentPushToken);
            params.put("push_engine_type", AppUtils.getPushProvider());
        } catch (Exception e) {
            Logger.d(e);
        }

        return params;
    }

    private void logRequest(String format, String body) {
        if (logger != null) {
            logger.log(true, true, "SetMobilePushInfo3", 4, format, body);
        }
    }

    /**
     * Returns true when the new token differs from the current one or the stored app version
     * differs from the installed versionName. It also returns true when package info cannot be
     * read, so registration is attempted.
     */
    private boolean needsRegistration(String newPushToken, String currentPushToken) {
        String oldAppVersion = AppPreferences.getInstance(context).getCurrentVersion();
        String currentAppVersion;

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentAppVersion = packageInfo.versionName;
        } catch (Exception e) {
            Logger.d(e);
            return true;
        }

        // 푸시토큰 재발급, 강제 PM, 앱 업데이트 시 remote service 재실행
        boolean isValidState = newPushToken.equals(currentPushToken) && oldAppVersion.equals(currentAppVersion);

        return !isValidState;
    }

    /**
     * Only SUCCESS and FAIL change anything; IGNORE passes through the switch with no effect.
     * register reads the stored flag on its next call, so FAIL forces a retry even when token and
     * version are unchanged.
     */
    private void applyResult(PushRegistrationResult result, RegistrationContext rcon) {
        DebugPreferences debugPrefs = rcon.debugPreferences();
        AppPreferences appPrefs = rcon.appPreferences();
        String registrationId = rcon.registrationId();

        switch (result) {
            case SUCCESS:
                // GCM 등록에 성공하면 서버에 등록한 GCM 아이디를 저장해둔다.
                debugPrefs.setGcmRegistrationId(registrationId);

                appPrefs.setMobileInfoResult(true);
                break;
            case FAIL:
                // 등록에 실패했다면 다시 등록 할 수 있도록 합니다.
                appPrefs.setMobileInfoResult(false);
                break;
        }
    }

    public void onResponse(RegPushIDResultData response, RegistrationContext rcon) {
        logRequest("requestRegistrationID() / Response --> %s", gson.toJson(response));

        PushRegistrationResult result = PushRegistrationResult.FAIL;

        // A PM notice, a null result flag or any flag other than "Y" leaves the result at FAIL, so
        // the next register call sends again.
        if (response.isExistNotice()) {
            logRequest("requestRegistrationID() / Response --> Error : %s", "PM notice!");
        } else if (response.getResultYN() == null) {
            // ignored
        } else if (response.getResultYN().equals("Y")) {
            result = PushRegistrationResult.SUCCESS;
        }

        applyResult(result, rcon);
    }

    public void onError(Throwable throwable, RegistrationContext rcon) {
        logRequest("requestRegistrationID() / Response --> Error : %s", throwable != null ? throwable.toString(): "Error is null.");
        applyResult(PushRegistrationResult.FAIL, rcon);
    }

    /**
     * Sends only when needsRegistration says so or the last result was not stored as success.
     * Otherwise it returns Observable.empty() without calling the API.
     */
    public Observable register(String newPushToken, String currentPushToken) {
        // Example: with the same token and the same version but a stored result of false, the
        // request is still sent.
        boolean needsRegistration = needsRegistration(newPushToken, currentPushToken)
                || !AppPreferences.getInstance(context).isSetMobileInfoResult();

        if (!needsRegistration) {
            return Observable.empty();
        }

        Map params = buildParams(newPushToken, currentPushToken);
        // The returned Observable is not subscribed here, so nothing is sent until the caller
        // subscribes.
        PMNoticeAction header = PMNoticeAction.fromContext(context);
        return api.setMobilePushInfo3(params, header);
    }

}
