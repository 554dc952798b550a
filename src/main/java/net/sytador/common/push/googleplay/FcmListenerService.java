/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. The text of an incoming message is
 * handed from a short-lived thread to a Handler, which runs PushNotifier's stored-push routine. A
 * new token is registered with the backend through PushRegistrationManager, and the Rx result is
 * observed on the main scheduler and routed back to the manager's onResponse or onError. The token
 * is also passed to the AppsFlyer and Aiqua SDKs.
 */
package net.sytador.common.push.googleplay;

import app.di.SchedulerHolder;
import app.push.PushNotifier;
import app.push.registration.RegistrationContext;
import app.push.registration.PushRegistrationManager;

import com.minevel.aiqua.sdk.AiquaSdk;
import io.reactivex.disposables.CompositeDisposable;

import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import net.sytador.common.CommApplication;
import net.sytador.common.data.models.jsonentity.RegPushIDResultData;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.remote.service.ApiService;

public class FcmListenerService extends Hilt_FcmListenerService {
    /**
     * Package-private so the setters in FcmListenerMembersInjector can assign them.
     */
    Application application;
    SchedulerHolder schedulerProvider;
    ApiService remoteService;
    Gson gson;
    CompositeDisposable compositeDisposable;
    /**
     * Not injected; assigned in onCreate from the injected application, so it is null until then.
     */
    AppPreferences preferenceManager;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service, so
     * handleMessage runs there rather than on the posting thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Acts only on messages with what 900, as built by sendHandlerMessage, and only when
            // obj is a String.
            if (msg.what == 900) {
                Object obj = msg.obj;
                if (obj instanceof String) {
                    String message = (String) obj;
                    PushNotifier.create(FcmListenerService.this, message).runStoredPush();
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate, which performs injection, so application is already set.
        preferenceManager = AppPreferences.getInstance(application);
    }

    // 수신한 푸시 처리
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data payload's "msg" value is read first, then a non-null notification overrides it
        // with its body. When both are present, the notification body wins; a missing key yields
        // null, which isEmpty treats as empty.
        String msg = "";
        if (remoteMessage.getData().size() > 0) {
            msg = remoteMessage.getData().get("msg");
        }

        // Every message is passed to the Aiqua SDK, whatever its content.
        AiquaSdk.getInstance(this).handleFcmMessage(remoteMessage);

        if (remoteMessage.getNotification() != null) {
            msg = remoteMessage.getNotification().getBody();
        }

        if (!TextUtils.isEmpty(msg)) {
            showNotificationIfNotEmpty(msg);
        }
    }

    // PushID 발급
    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);

        // registerPushToken sends this token together with the stored GCM registration id.
        registerPushToken(refreshedToken);
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), refreshedToken);
        AiquaSdk.updateToken(getApplicationContext());
    }

    private void showNotificationIfNotEmpty(String msg) {
        if (!TextUtils.isEmpty(msg) ) {
            sendHandlerMessageAsync(msg);
        }
    }

    /**
     * 비동기적으로 메세지 처리를 한다.
     */
    void sendHandlerMessageAsync(final String adMsg) {
        // Starts a new thread per message, and that thread only posts to handler. PushNotifier
        // therefore runs on the handler's looper thread.
        new Thread(() -> sendHandlerMessage(adMsg)).start();
    }

    /**
     * 메세지 처리
     */
    private void sendHandlerMessage(String adMsg) {
        Message msg = new Message();
        msg.what = 900;
        msg.obj = adMsg;
        handler.sendMessage(msg);
    }

    public void registerPushId(String pushID, String token) {
        // A fresh manager and RegistrationContext are made on each call. The callbacks capture
        // both, so the response is handled by the same instances that sent the request.
        PushRegistrationManager registrationManager = new PushRegistrationManager(CommApplication.appContext, remoteService, gson);
        DebugPreferences debugPreferences = DebugPreferences.getInstance(application);
        RegistrationContext appModule = new RegistrationContext(debugPreferences, preferenceManager, token);

        // The subscription is held in the injected CompositeDisposable, and results switch to the
        // main scheduler before onRegisterSuccess or onRegisterError runs.
        compositeDisposable.add(
                registrationManager.register(token, pushID)
                        .observeOn(schedulerProvider.getMainScheduler())
                        .subscribe(
                                registerPushIDResultData -> onRegisterSuccess(registrationManager, appModule, (RegPushIDResultData) registerPushIDResultData)
                                , throwable -> onRegisterError(registrationManager, appModule, (Throwable) throwable)
                        )
        );

    }

    private void registerPushToken(String pushID) {
        // Argument order matters: the stored GCM registration id becomes pushID and the new token
        // becomes token, for example registerPushId(storedId, refreshedToken).
        registerPushId(DebugPreferences.getInstance(application).getGcmRegistrationId(), pushID);
    }

    private static void onRegisterSuccess(PushRegistrationManager registrationManager, RegistrationContext appModule, RegPushIDResultData registerPushIDResultData) {
        registrationManager.onResponse(registerPushIDResultData, appModule);
    }

    private static void onRegisterError(PushRegistrationManager registrationManager, RegistrationContext appModule, Throwable throwable) {
        registrationManager.onError(throwable, appModule);
    }
}
