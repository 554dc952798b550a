/*
 * Drives the push booster. applyConfig copies the enabled flag, the fetch interval in minutes and
 * the campaign limit from remote config into static fields, then reconciles a JobScheduler job
 * that runs JobSchedulerService. sendCampaigns reads a server response and, for the first
 * maxCampaigns campaigns, skips expired ones and those in a daily blackout window. Each remaining
 * campaign message is enqueued to NotificationJobIntentService, tagged as booster-sourced. The
 * static fields are shared by both paths, so sendCampaigns uses the limit set by the last
 * applyConfig, or 1 before any config arrives.
 */
package com.minevel.aiqua.sdk;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import logging.Logger;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PushBooster {
  public static boolean enabled;
  private static long intervalMinutes;
  private static int maxCampaigns = 1;

  private static void rescheduleJob(Context context) {
    if (context == null) return;
    // Example: an interval of 60 minutes gives 3,600,000 ms; an interval of 0 prevents scheduling
    // below.
    final long intervalMillis = intervalMinutes * 60 * 1000;
    final JobScheduler jobScheduler =
        (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    assert jobScheduler != null;
    Logger.d("Number of scheduled jobs: %d", jobScheduler.getAllPendingJobs().size());
    // A pending job with the fixed id is cancelled when the booster is disabled or its interval no
    // longer matches the configured one; a matching job is left, and the schedule call below then
    // replaces it, since JobScheduler replaces a job with the same id.
    for (final JobInfo jobInfo : jobScheduler.getAllPendingJobs())
      if (jobInfo.getId() ==
          73635609) {  // in case the interval(in config) is changed, we reschedule the job
        if (!enabled || jobInfo.getIntervalMillis() != intervalMillis) {
          jobScheduler.cancel(jobInfo.getId());
        }
      }
    if (enabled && intervalMillis != 0) {
      final ComponentName componentName = new ComponentName(context, JobSchedulerService.class);
      final JobInfo.Builder builder =
          new JobInfo.Builder(73635609, componentName)
              .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);

      // 300000 ms is five minutes; the job runs no sooner than that and by the configured interval
      // at the latest.
      int minimalLatencyForSixHours = 300000; // 5 minutes
      builder.setMinimumLatency(minimalLatencyForSixHours).setOverrideDeadline(intervalMillis);
      jobScheduler.schedule(builder.build());

      Logger.d("scheduled the job to send an event to the server");

    }
  }

 /**
  * Rescheduling runs after the new values are stored, so it acts on the values set by this
  * call.
  */
 static void applyConfig(Context context, app.remoteconfig.RemoteConfig config) {
   PushBooster.enabled = config.getEnablePushBooster();
   PushBooster.intervalMinutes = config.getPbFetchInterval();
   PushBooster.maxCampaigns = config.getPbMaxCampaigns();

   PushBooster.rescheduleJob(context);
 }

  public static void sendCampaigns(final Context context, JSONObject campaignJson) {
    try {
      if (campaignJson.has("push_notifications")) {
        JSONObject pushnotification = campaignJson.getJSONObject("push_notifications");
        JSONArray campaigns = pushnotification.optJSONArray("campaigns");

        // iterate campaigns to for send push
        int campaignCount = campaigns.length();
        campaignCount--;
        if (PushBooster.maxCampaigns <= campaignCount) {
          campaignCount = PushBooster.maxCampaigns - 1;
        }

        if (campaignCount < 0) return;
        for (int campaignIndex = campaignCount; campaignIndex >= 0; campaignIndex--) {

          JSONObject campaignObj = campaigns.getJSONObject(campaignIndex);
          JSONObject message = campaignObj.optJSONObject("message");
          if (isInBlackout(campaignObj) || isExpired(campaignObj)) {
            continue;
          }
          // Each message becomes its own work item, carrying the message JSON plus a source extra
          // that marks it as coming from the booster.
          if (message != null && message.length() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("message", message.toString());
            bundle.putString("aiq_push_source_key", "aiq_source_push_booster");
            Intent intent = new Intent(context, NotificationJobIntentService.class);
            intent.setAction("QG");

            intent.putExtras(bundle);
            NotificationJobIntentService.enqueueWork(context, intent);
          } else {
            Logger.d("message is empty");
          }
        }
      }
    } catch (Exception e) {
      Logger.e(e, "Exception in Push Booster");
    }
  }

  /**
   * time_to_live is compared as an absolute epoch time in seconds; 0 or a missing value means the
   * campaign never expires, and it expires once the current second reaches it.
   */
  private static boolean isExpired(JSONObject campaignObj) {
    long time = campaignObj.optLong("time_to_live", 0);
    if (time > 0) {
      long currentSeconds = (System.currentTimeMillis() / 1000L);
      if (currentSeconds >= time) return true;
    }
    return false;
  }

  /**
   * start and end are HHmm values compared with the current UTC time, both ends inclusive.
   * Example: 2200 to 0600 wraps midnight, so 2330 and 0500 are blacked out but 1200 is not. Equal,
   * empty or unparsable bounds mean no blackout. A missing bound defaults to 0000, so only an end
   * of 0600 gives 0000 to 0600.
   */
  private static boolean isInBlackout(JSONObject campaignObj) {
    if (campaignObj.has("blackout")) {
      try {
        JSONObject blackout = campaignObj.getJSONObject("blackout");
        String blackoutFrom = blackout.optString("start", "0000");
        String blackoutTo = blackout.optString("end", "0000");
        if (!blackoutFrom.isEmpty() && !blackoutTo.isEmpty()
            && !blackoutFrom.equalsIgnoreCase(blackoutTo)) {
          long startHours = Long.parseLong(blackoutFrom);
          long endHours = Long.parseLong(blackoutTo);
          Date currentLocalTime = Calendar.getInstance().getTime();

          DateFormat date = new SimpleDateFormat("HHmm", Locale.ENGLISH);
          date.setTimeZone(TimeZone.getTimeZone("UTC"));
          String currentHour = date.format(currentLocalTime);
          long timeNow = Long.parseLong(currentHour);
          boolean endsNextDay = startHours > endHours;
          boolean startedToday = timeNow >= startHours;
          boolean endToday = timeNow <= endHours;
          boolean inTimeRange;
          if (endsNextDay)
            inTimeRange = startedToday || endToday;
          else
            inTimeRange = startedToday && endToday;
          if (inTimeRange) return true;
        }
      } catch (Exception ignored) {
      }
    }
    return false;
  }
}
