/*
 * An Application subclass that runs app-wide startup and keeps process-wide state in statics: a
 * manual activity stack, two Firebase performance traces and startup flags. HiltBaseApplication
 * injects its dependencies before the body of onCreate runs. onCreate then uses them to start
 * AppInitializer, analytics, notification channels and the per-process WebView directory.
 * runStartup and clearContents move preference and cache work onto the injected io scheduler and
 * keep their subscriptions in disposables, which AppInitializer's advertising-ID lookup also uses.
 * Through IApplication it exposes the app name, version, resource config and a locale-wrapped
 * context.
 */
package net.sytador.common;

import analytics2.AnalyticsLogger;

import app.analytics.AppsFlyerManager;

import app.appinfo.AppNoticeManager;

import app.di.SchedulerHolder;

import app.session.TodayPreferences;

import app.util2.AccessLogger;
import app.util2.AppCloser;
import app.util2.LocaleContextWrapper;
import app.util2.NotificationChannels;
import app.util2.PerfTracer;

import app.util3.LogPrinter;

import logging.Logger;

import io.reactivex.disposables.CompositeDisposable;

import dao.MoveDao;

import com.minevel.aiqua.sdk.AiquaSdk;

import resource.AppResourceProvider;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

import java.util.ArrayList;
import java.util.List;

import net.sytador.common.activitys.FloatingWebViewManager;
import net.sytador.common.activitys.VideoWebViewCache;
import net.sytador.common.data.models.SytadorShoppingAppInformation;
import net.sytador.common.data.preference.AppPreferences;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.preference.InMemoryDataManager;
import net.sytador.common.utils.dependencyinversion.IApplication;
import net.sytador.common.views.AppLifecycleListener;
import net.sytador.qlibrary.Log.LoggerKt;
import net.sytador.qlibrary.contents.ContentsManager2;

public class CommApplication extends HiltBaseApplication implements LifecycleObserver, IApplication {

    /**
     * Each trace is created and started together and set to null when stopped, so stopping it a
     * second time does nothing.
     */
    public static Trace appStartTrace;
    public static Trace mainStartTrace;
    /**
     * These package-private fields are filled by CommApplicationBinder's setters during injection,
     * so they are null until HiltBaseApplication.onCreate has injected them.
     */
    AnalyticsLogger serviceLoader;
    AppLifecycleListener activityTracker;
    public static AppLifecycleListener lifecycleObserver;
    AccessLogger hiltHelper;
    MoveDao cacheManager;
    SchedulerHolder schedulers;
    CompositeDisposable disposables;
    /**
     * The locale-wrapped application context assigned in onCreate. It is null before that, a case
     * getContext handles.
     */
    public static Context appContext;

    public static boolean initialized = false;
    /**
     * The top is the last element. After clearActivityStack the list is null, and every accessor
     * then treats it as empty.
     */
    private static ArrayList activityStack = new ArrayList();    //activity를 담아두는 공간
    LogPrinter databaseHelper;
    public static boolean contentsReady = true;

    public static int launchCount = 0;
    public static int resumeCount = 0;
    /**
     * Set to true in onCreate just before AppInitializer.init runs.
     */
    public static boolean contentsInstalled = false;
    public static boolean startupDone = false;

    ContentsManager2 contentsManager;

    /**
     * Returns the most recently added activity, or null when the stack is empty or null. Entries
     * are cast, so only AppCompatActivity objects may be stored.
     */
    public static AppCompatActivity getTopActivity() {
        int index = getTopIndex();

        if (activityStack != null && activityStack.size() > index && index > -1) {
            return (AppCompatActivity) activityStack.get(index);
        } else {
            return null;
        }
    }

    //activity stack에 담아두기
    public static int addActivity(AppCompatActivity activity) {
        if (activityStack != null) {
            if (activity != null) {
                activityStack.add(activity);
            }
            if (activityStack.size() > 0) {
                return activityStack.size() - 1;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public static int getTopIndex() {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.size() - 1;
        } else {
            return -1;
        }
    }

    //activity stack에서 제거
    public static void removeActivity(AppCompatActivity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    public static void startMainTrace() {
        mainStartTrace = FirebasePerformance.getInstance().newTrace("APP_MAIN_START");
        mainStartTrace.start();
    }

    public static void stopMainTrace() {
        if (mainStartTrace != null) {
            mainStartTrace.stop();
            mainStartTrace = null;
        }
    }

    public static void startAppTrace() {
        appStartTrace = FirebasePerformance.getInstance().newTrace("APP_START");
        appStartTrace.start();
    }

    public static void stopAppTrace() {
        if (appStartTrace != null) {
            appStartTrace.stop();
            appStartTrace = null;
        }
    }

    /**
     * Example: with three activities it returns the one at index 1. With one or none the index
     * drops below zero, so it returns null.
     */
    public static AppCompatActivity getSecondTopActivity() {
        int index = getTopIndex() - 1;

        if (activityStack != null && activityStack.size() > index && index > -1) {
            return (AppCompatActivity) activityStack.get(index);
        } else {
            return null;
        }
    }

    /**
     * Drops the list itself, so later addActivity calls store nothing and return -1.
     */
    private void clearActivityStack() {
        if (activityStack != null) {
            activityStack.clear();
            activityStack = null;
        }
    }

    /**
     * Calls finish on each held activity but leaves them in the list. Entries leave only through
     * removeActivity.
     */
    public static void finishAllActivities() {
        if (activityStack != null) {
            for (AppCompatActivity activity : (ArrayList<AppCompatActivity>) activityStack) {
                activity.finish();
            }
        }
    }

    /**
     * The counting and clearing run on the injected io scheduler, and onComplete runs on the main
     * scheduler only after the work succeeded. A null onComplete is skipped.
     */
    public void runStartup(Runnable onComplete) {
        disposables.add(
                Completable.create(this::clearContentsIfNeeded)
                        .subscribeOn(schedulers.getIoScheduler())
                        .observeOn(schedulers.getMainScheduler())
                        .subscribe(
                                () -> runOnComplete(onComplete),
                                e -> Logger.d(e)
                        )
        );
    }

    /**
     * The counter rises by one on each call. Example: runs one and two leave it at 1 and 2, run
     * three reaches 3, clears all contents and resets it to 0, so the next run reads 1 again.
     */
    private void clearContentsIfNeeded(CompletableEmitter emitter) {
        AppPreferences preferences = AppPreferences.getInstance(this);
        preferences.updateExecuteCount(getApplicationContext(), "+");
        int executeCount = preferences.getExecuteCount(getApplicationContext());

        PerfTracer.mark("countExecuteApplication" + executeCount);

        //3번째 앱 실행부터는 Clear All Contents!!!
        if (executeCount >= 3) {
            contentsManager.clearAllContents();
            preferences.setExecuteCount(getApplicationContext(), 0);

            try {
                LoggerKt.getInstance().report(
                        false,
                        "ClearAllContents",
                        3,
                        "ClearAllContents : CommIntroActivity",
                        "ExecuteCount : " + executeCount,
                        false
                );
            } catch (Exception e) {
                Logger.d(e);
            }
        }
        // Reached even when the report fails, because that exception is caught. An exception from
        // the preference calls or clearAllContents instead goes to the error consumer, and
        // onComplete is skipped.
        emitter.onComplete();
    }

    /**
     * The null check lets callers pass no follow-up.
     */
    private static void runOnComplete(Runnable onComplete) {
        if (onComplete != null) {
            PerfTracer.mark("countExecuteApplication onComplete");
            onComplete.run();
        }
    }

    /**
     * Deletes everything in the injected MoveDao on the io scheduler. Success needs no follow-up,
     * and errors are only logged.
     */
    public void clearContents() {
        disposables.add(
                Completable.create(this::clearCache)
                        .subscribeOn(schedulers.getIoScheduler())
                        .subscribe(
                                CommApplication::noop,
                                e -> Logger.d(e)
                        )
        );
    }

    private void clearCache(CompletableEmitter emitter) {
        cacheManager.deleteAll();
        emitter.onComplete();
    }

    private static void noop() {
        /* no-op */
    }

    @Override
    public void initialize(SytadorShoppingAppInformation info) {
        AppNoticeManager.getInstance(this).showNotice(info, false, contentsManager);
    }

    @Override
    public String getAppName() {
        return "A002";
    }

    @Override
    public String getAppVersion() {
        return "YOUR_SECRET_KEY";
    }

    /**
     * Exposes the static AppInitializer.resourceInfo, so the value is null before AppInitializer
     * sets it and changes once the server copy arrives.
     */
    @Override
    public AppResourceProvider getAppConfig() {
        return AppInitializer.resourceInfo;
    }

    /**
     * Prefers the locale-wrapped context and falls back to the raw application context before
     * onCreate has set it.
     */
    @Override
    public Context getContext() {
        if (appContext != null) {
            return appContext;
        } else {
            return getApplicationContext();
        }
    }

    /**
     * Verbose, debug and info logs are dropped, and higher priorities go to Crashlytics. The
     * priority, tag and message keys are set before recording, so they attach to that report.
     */
    private static class CrashlyticsTree extends Logger.TaggedLogger {
        @Override
        protected void logToCrashlytics(int priority, String tag, String message, Throwable throwable) {
            if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
                return;
            }

            final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKey("priority", priority);
            crashlytics.setCustomKey("tag", tag);
            crashlytics.setCustomKey("message", message);

            if (throwable != null) {
                crashlytics.recordException(throwable);
            } else {
                // Without a throwable, a new Exception carrying the message gives Crashlytics a
                // stack trace from this point.
                crashlytics.recordException(new Exception(message));
            }
        }
    }

    @Override
    public void onCreate() {
        // super.onCreate runs HiltBaseApplication's injection, so every injected field used below
        // is set by the next line.
        super.onCreate();

        Logger.plant(new CrashlyticsTree());

        AiquaSdk.init(this, "YOUR_APP_ID", "YOUR_SENDER_ID");

        appContext = getApplicationContext();
        // The second assignment wins, so appContext is the locale-wrapped context, not the raw
        // one.
        appContext = LocaleContextWrapper.wrapWithLocale(getApplicationContext());
        InMemoryDataManager.init(this);
        disposables = new CompositeDisposable();

        // The injected tracker is both published in the static field and registered with the
        // process lifecycle.
        lifecycleObserver = activityTracker;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(activityTracker);

        NotificationChannels.createAll(appContext);

        TodayPreferences.getInstance(appContext).saveItemList(null);

        contentsInstalled = true;
        // Passes a null listener, so this startup run notifies no one when resources load.
        AppInitializer.init(appContext, hiltHelper, contentsManager, getApplicationContext(), null);

        //문자열 설정
        String currentLanguageType = AppPreferences.getInstance(this).getLanguageType();
        if (currentLanguageType != null)
            AppCloser.applyLanguage(this, currentLanguageType);

        // AppsFlyer 초기화
        AppsFlyerLib.getInstance().init(AppsFlyerManager.getDevKey(), AppsFlyerManager.getConversionListener(), getApplicationContext());
        AppsFlyerLib.getInstance().start(this);

        //메인 프로세스가 아니면 WebView 데이터 디렉터리를 프로세스 이름으로 분리
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = getCurrentProcessName(this);
            String packageName = getPackageName();
            if (!TextUtils.isEmpty(processName) && !packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Stored only when the saved time is zero or less, so later launches keep the first
        // timestamp.
        if (AppPreferences.getInstance(this).getMinevelWithin24HoursTime() <= 0) {
            AppPreferences.getInstance(this).setMinevelWithin24Hours();
        }

        String userCustNo = AppPreferences.getInstance(this).getRawValueOrDefault(
                "user_cust_no", "");
        // The user ID is set on the analytics logger only when a customer number is stored.
        if (!TextUtils.isEmpty(userCustNo)) {
            serviceLoader.setAiquaUserId(this, userCustNo);
        }

        // The LogPrinter starts only when the debug preference enables it.
        if (DebugPreferences.getInstance(this).isLogPrinterValue()) {
            databaseHelper.initialize();
        }
    }

    /**
     * Finds this process by matching its pid among running processes. It returns null for a null
     * context, no manager, no match, or a failure, including a null process list, which throws
     * inside the try.
     */
    private String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            try {
                for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                    if (processInfo.pid == android.os.Process.myPid()) {
                        return processInfo.processName;
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
            }
        }

        return null;
    }

    /**
     * Reapplies the stored language after every configuration change, so a system locale change
     * does not override it.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //문자열 설정
        String currentLanguageType = AppPreferences.getInstance(this).getLanguageType();
        if (currentLanguageType != null) {
            AppCloser.applyLanguage(this, currentLanguageType);
        }
    }

    /**
     * Releases the log printer and both cached web views before super.onTerminate, then drops the
     * static activity stack for the rest of the process.
     */
    @Override
    public void onTerminate() {
        databaseHelper.release();

        FloatingWebViewManager.Companion.dismiss(null);
        VideoWebViewCache.INSTANCE.releaseWebView(this);

        super.onTerminate();
        //application 해지될 때
        clearActivityStack();
    }


    /**
     * Comes from the injected AppLifecycleListener, which is separate from the static
     * activityStack that getTopActivity reads.
     */
    public List getActivities() {
        return activityTracker.getActivities();
    }

    public CompositeDisposable getCompositeDisposable() {
        return disposables;
    }


    /**
     * Also comes from the injected tracker, so it can differ from getTopActivity.
     */
    public Activity getCurrentActivity() {
        return activityTracker.getTopActivity();
    }

}
