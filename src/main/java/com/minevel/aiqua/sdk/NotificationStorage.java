/*
 * Persists recent notifications and (notificationId, rno) pairs as JSON array strings in the
 * InAppUtils store, under the keys notificationStringArray and notificationTupleArray.
 * storeNotification stamps the incoming notification, prunes expired entries through
 * filterStoredNotifications only while below the cap, appends, and otherwise trims the array to
 * the newest maxNumStoredNotifications entries (default 20). Tuples use the same append-and-trim
 * scheme with a fixed cap of 10, and hasNotificationTuple searches them. Every call rereads the
 * whole array from the store and writes it back.
 */
package com.minevel.aiqua.sdk;

import android.content.Context;

import logging.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class NotificationStorage {

  /**
   * SimpleDateFormat is not thread-safe, so all use goes through the synchronized formatDate; the
   * pattern has no zone field, so output is in the default time zone.
   */
  private static final DateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
  private static synchronized String formatDate(Date date) {
    return isoDateFormat.format(date);
  }
  /**
   * Keeps entries whose expiry is strictly greater than timeStamp: with timeStamp 999, expiry 1000
   * stays and 999 is dropped. A missing expiry reads as 0 and is dropped unless the storage flag
   * is true, which keeps every entry. Elements that are not objects are logged and skipped.
   */
  static JSONArray filterStoredNotifications(Context context, JSONArray notificationJson, Long timeStamp) {
    JSONArray notificationsToBeDisplayed = new JSONArray();
    for (int i = 0; i < notificationJson.length(); i++) {
      try {
        // The flag is reread on every iteration, so the result uses whatever value is stored
        // during the loop.
        boolean disableExpiry = InAppUtils.getBoolean(context, "pushNotificationStorageEnabled", false);
        JSONObject notification = notificationJson.getJSONObject(i);
        if (disableExpiry || notification.optLong("expiry", 0) > timeStamp)
          notificationsToBeDisplayed.put(notification) ;
      } catch (JSONException e)
      {
        Logger.e(e,"Error in loading notificationStorageJson in to array");
      }
    }
    return notificationsToBeDisplayed;
  }

  static void storeNotification(Context context, JSONObject notification) {
    if(notification != null ) {
      try {
        notification.put("qgTimestamp", formatDate(new Date()));
      } catch (JSONException e) {
        Logger.e(e, "Exception");
      }
    }
    String notificationStringArray = InAppUtils.getString(context, "notificationStringArray", "[]");
    long maxNumStoredNotifications = InAppUtils.getLong(context, "maxNumStoredNotifications", 20);
    JSONArray notificationStringJsonArray = null;
    try {
      // If the stored string does not parse, the array stays null and nothing is written back, so
      // the existing stored value is kept.
      notificationStringJsonArray = new JSONArray(notificationStringArray);
      // Expired entries are pruned only on this branch; once the cap is reached, entries are
      // dropped by count alone without checking expiry.
      if (notificationStringJsonArray.length() < maxNumStoredNotifications) {
        notificationStringJsonArray = filterStoredNotifications(context, notificationStringJsonArray, InAppUtils.currentTime());
        notificationStringJsonArray.put(notification);
      } else {
        JSONArray newNotificationStringArray = new JSONArray();
        notificationStringJsonArray.put(notification);
        // Example: cap 20 with 20 stored gives 21 after the append, so offset is 1 and indices 1
        // to 20 are copied to 0 to 19, dropping the oldest entry.
        int offset = notificationStringJsonArray.length() - (int) maxNumStoredNotifications;
        for (int index = offset; index < notificationStringJsonArray.length(); index++) {
          newNotificationStringArray.put(index - offset, notificationStringJsonArray.opt(index));
        }
        notificationStringJsonArray = new JSONArray(newNotificationStringArray.toString());
      }
    } catch (JSONException e) {
      Logger.e(e,"Error in loading notificationStorageJson in to array");
    }
    if(notificationStringJsonArray != null) {
      InAppUtils.putString("notificationStringArray", notificationStringJsonArray.toString(), context);
    }

    Logger.d("Stored Notifications");
    if(notificationStringJsonArray != null) {
      Logger.d("Number of stored notifications: %d", notificationStringJsonArray.length());
      Logger.d("Notifications: %s", notificationStringJsonArray);
    }
    Logger.d("Current time: %d", InAppUtils.currentTime());
  }

  /**
   * Stops at the first pair matching both values. Any parse failure or missing key is logged and
   * the method returns false.
   */
  static boolean hasNotificationTuple(Context context, long notificationId, long rno) {
    boolean hasNotificationTuple = false;
    try {
      String notificationTupleString = InAppUtils.getString(context, "notificationTupleArray", "[]");
      JSONArray notificationTupleArray = new JSONArray(notificationTupleString);
      for (int i = 0; i < notificationTupleArray.length(); i++) {
        JSONObject notificationTupleObj = notificationTupleArray.getJSONObject(i);
        if (notificationId == notificationTupleObj.getLong("notificationId") && rno == notificationTupleObj.getLong("rno")) {
          hasNotificationTuple = true;
          break;
        }
      }
    } catch (Exception e) {
      Logger.e(e, "Error in loading notificationTuple in to array");
    }
    return hasNotificationTuple;
  }

  static void storeNotificationTuple(Context context, long notificationId, long rno) {
    String existingNotificationTupleString = InAppUtils.getString(context, "notificationTupleArray", "[]");
    JSONArray existingNotificationTupleArray = null;
    try {
      JSONObject notificationTupleObj = new JSONObject();
      notificationTupleObj.put("notificationId", notificationId);
      notificationTupleObj.put("rno", rno);
      // Max Number of Stored Notification tuple 10
      existingNotificationTupleArray = new JSONArray(existingNotificationTupleString);
      // Pairs are not checked for duplicates, so storing the same pair twice takes two of the 10
      // slots, and the oldest pair is evicted first.
      long maxNumTupleStored = 10;
      if (existingNotificationTupleArray.length() < maxNumTupleStored) {
        existingNotificationTupleArray.put(notificationTupleObj);
      } else {
        JSONArray newNotificationStringArray = new JSONArray();
        existingNotificationTupleArray.put(notificationTupleObj);
        int offset = existingNotificationTupleArray.length() - (int) maxNumTupleStored;
        for (int index = offset; index < existingNotificationTupleArray.length(); index++) {
          newNotificationStringArray.put(index - offset, existingNotificationTupleArray.opt(index));
        }
        existingNotificationTupleArray = new JSONArray(newNotificationStringArray.toString());
      }
    } catch (JSONException e) {
      Logger.e(e,"Error in loading notification tuple string in to array");
    }
    if(existingNotificationTupleArray != null) {
      InAppUtils.putString("notificationTupleArray", existingNotificationTupleArray.toString(), context);
    }

    if(existingNotificationTupleArray != null) {
      Logger.d("Number of stored notification tuples: %d", existingNotificationTupleArray.length());
    }
  }
}
