package com.minevel.aiqua.sdk;

import android.app.job.JobParameters;
import android.app.job.JobService;

import app.log.Callback;

/**
 * The push booster's periodic job (scheduled by PushBooster): fetches the user details, whose
 * push_notifications campaigns AiquaSdk hands to PushBooster.sendCampaigns, then ends.
 */
public class JobSchedulerService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        AiquaSdk.getInstance(this).fetchServerData(false, false, new Callback() {
            @Override
            public void onComplete() {
                jobFinished(params, false);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
