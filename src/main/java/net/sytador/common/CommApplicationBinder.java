/*
 * Seven setters, one for each injected dependency of CommApplication. CommApplication reads these
 * fields from onCreate onward, so the setters must have run before its body executes.
 */
package net.sytador.common;

import app.di.SchedulerHolder;

import app.util2.AccessLogger;

import analytics2.AnalyticsLogger;

import app.util3.LogPrinter;

import dao.MoveDao;

import net.sytador.common.views.AppLifecycleListener;
import net.sytador.qlibrary.contents.ContentsManager2;

import dagger.MembersInjector;

/**
 * Static setters that write CommApplication's package-private fields for member injection. The
 * class must stay in net.sytador.common to keep that access. Each setter only assigns, with no null
 * check.
 */
public abstract class CommApplicationBinder implements MembersInjector {

    public static void setServiceLoader(CommApplication instance, AnalyticsLogger serviceLoader) {
        instance.serviceLoader = serviceLoader;
    }

    public static void setActivityTracker(CommApplication instance, AppLifecycleListener activityTracker) {
        instance.activityTracker = activityTracker;
    }

    /**
     * The contents manager set here is the one onCreate passes to AppInitializer.init and the one
     * clearContentsIfNeeded clears.
     */
    public static void setContentsManager(CommApplication instance, ContentsManager2 contentsManager) {
        instance.contentsManager = contentsManager;
    }

    public static void setCacheManager(CommApplication instance, MoveDao cacheManager) {
        instance.cacheManager = cacheManager;
    }

    public static void setDatabaseHelper(CommApplication instance, LogPrinter databaseHelper) {
        instance.databaseHelper = databaseHelper;
    }

    /**
     * The schedulers set here decide where runStartup and clearContents do their work.
     */
    public static void setSchedulers(CommApplication instance, SchedulerHolder schedulers) {
        instance.schedulers = schedulers;
    }

    /**
     * The AccessLogger set here is passed to AppInitializer, which calls markStart on it first.
     */
    public static void setHiltHelper(CommApplication instance, AccessLogger hiltHelper) {
        instance.hiltHelper = hiltHelper;
    }
}
