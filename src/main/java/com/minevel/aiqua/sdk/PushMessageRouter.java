package com.minevel.aiqua.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import logging.Logger;

/**
 * Decides whether a push payload is one of the SDK's messages (a "message" JSON whose source is
 * "QG") and hands it to NotificationJobIntentService, the way PushBooster hands on its campaigns.
 */
class PushMessageRouter {
    private final Context context;

    PushMessageRouter(Context context) {
        this.context = context;
    }

    /**
     * @param raw the push data as JSON text
     */
    boolean canHandleRaw(String raw) {
        try {
            return isSdkMessage(new JSONObject(raw).optString("message", null));
        } catch (JSONException e) {
            Logger.d("push data is not JSON");
            return false;
        }
    }

    boolean canHandle(Map<?, ?> data) {
        Object message = data.get("message");
        return message instanceof String && isSdkMessage((String) message);
    }

    void route(Map<String, String> data) {
        Bundle bundle = new Bundle();
        bundle.putString("message", data.get("message"));
        bundle.putString("aiq_push_source_key", "aiq_source_fcm");
        Intent intent = new Intent(context, NotificationJobIntentService.class);
        intent.setAction("QG");
        intent.putExtras(bundle);
        NotificationJobIntentService.enqueueWork(context, intent);
    }

    private static boolean isSdkMessage(String message) {
        if (message == null) {
            return false;
        }
        try {
            return "QG".equalsIgnoreCase(new JSONObject(message).optString("source"));
        } catch (JSONException e) {
            return false;
        }
    }
}
