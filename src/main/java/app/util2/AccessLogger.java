/*
 * Sends page-view access logs to the server. logPageView asks CommWebManager for an affiliate code
 * and passes it to sendAccessLog, which uses a fixed code when it is empty and calls logAccess.
 * logAccess builds the parameter map with buildLogParams and posts it through
 * ApiService.writeAccessLog4. markStart and logPageLoadTime are meant as a pair: markStart stores
 * a timestamp in startTime, and logPageLoadTime sends the elapsed milliseconds as the loading time
 * of a fixed page. Each request's observer stays in compositeDisposable until it completes or
 * fails.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.Map;

import app.di.SchedulerHolder;
import app.util3.LogPrinter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import constants.FilterConstants;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.data.preference.DebugPreferences;
import net.sytador.common.data.preference.LoginPreferences;
import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.newweb.CommWebManager;

public class AccessLogger {

    private ApiService apiService;
    private SchedulerHolder schedulers;
    private LogPrinter logger;
    /**
     * Holds the observer of each log request that has been subscribed and not yet finished; each
     * observer removes itself in onComplete or onError.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Wall-clock milliseconds stored by markStart; it stays 0 until markStart is first called, and
     * every later logPageLoadTime call measures from it.
     */
    private long startTime;

    AccessLogger(ApiService apiService, SchedulerHolder schedulers, LogPrinter logger) {
        this.apiService = apiService;
        this.schedulers = schedulers;
        this.logger = logger;

        compositeDisposable = new CompositeDisposable();
    }

    /**
     * Finds the pid of the process whose name equals the package name, asks ActivityManager for
     * that process's memory info, and returns total PSS times 1024 as a decimal string, turning
     * kilobytes into bytes: a PSS of 2048 gives "2097152". If no process name matches, pids[0]
     * stays 0 and that pid is queried.
     */
    private String getMemoryUsage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();

        int[] pids = new int[1];
        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            if (context.getPackageName().equals(procInfo.processName)) {
                pids[0] = procInfo.pid;
                break;
            }
        }

        String usedMem = "";
        Debug.MemoryInfo[] mi = am.getProcessMemoryInfo(pids);
        // Only one pid is requested, so the loop keeps the last entry; an empty result array
        // leaves "".
        for (Debug.MemoryInfo memInfo : mi) {
            usedMem = Integer.toString(memInfo.getTotalPss() * 1024);
        }

        return usedMem;
    }

    /**
     * Maps the page-view fields to the server's parameter names. Empty or null page numbers become
     * "0", add_info2 and add_info3 are always empty, and use_memory, key_value and developer_mode
     * are read fresh on each call. __developer is added only in developer mode: "Y" for a PM
     * developer, otherwise "N".
     */
    private Map buildLogParams(Context context, String targetPageNo, String targetPageValue, String fromPageNo, String fromPageValue, String targetPageLoadingTime, String addInfo1, String affiliateCd) {

        fromPageNo = TextUtils.isEmpty(fromPageNo) ? "0" : fromPageNo;
        targetPageNo = TextUtils.isEmpty(targetPageNo) ? "0" : targetPageNo;

        String memory = getMemoryUsage(context);

        Map params = new ArrayMap();
        params.put("page_no", targetPageNo);
        params.put("page_value", targetPageValue);
        params.put("referer_page_no", fromPageNo);
        params.put("referer_page_value", fromPageValue);
        params.put("add_info1", addInfo1);
        params.put("add_info2", "");
        params.put("add_info3", "");
        params.put("use_memory", memory);
        params.put("page_loding_time", targetPageLoadingTime);
        params.put("key_value", LoginPreferences.getInstance(context).getLoginKeyValue());
        params.put("developer_mode", Boolean.toString(DebugPreferences.getInstance(context).isDirectPvMode()));
        params.put("affiliate_cd", affiliateCd);

        if (DebugPreferences.getInstance(context).isDeveloperMode()) {
            if (DebugPreferences.getInstance(context).isPmDeveloper()) {
                params.put("__developer", "Y");
            } else {
                params.put("__developer", "N");
            }
        }

        return params;
    }

    private void sendAccessLog(Context context, String toPageNo, String toPageValue, String fromPageNo, String fromPageValue, String pageDuration, String affiliateCd) {
        // addInfo1 is always empty here, and a null or empty affiliateCd falls back to the fixed
        // code.
        logAccess(context, toPageNo, toPageValue, fromPageNo, fromPageValue, pageDuration, "", !TextUtils.isEmpty(affiliateCd) ? affiliateCd : "2000104319");
    }

    private static void emptyAction() {
    }

    /**
     * Every exception thrown while building the map or subscribing is caught and logged, so
     * callers never see a failure; errors from the request itself arrive later in the observer's
     * onError.
     */
    private void logAccess(Context context, String targetPageNo, String targetPageValue, String fromPageNo, String fromPageValue, String targetPageLoadingTime, String addInfo1, String affiliateCd) {
        try {
            Map params = buildLogParams(context, targetPageNo, targetPageValue, fromPageNo, fromPageValue, targetPageLoadingTime, addInfo1, affiliateCd);
            DisposableCompletableObserver observer = new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    // delete takes the observer out of the composite without disposing it; by this
                    // point it has already terminated.
                    compositeDisposable.delete(this);
                    emptyAction();
                }

                @Override
                public void onError(Throwable throwable) {
                    compositeDisposable.delete(this);
                    logging.Logger.d(throwable);
                }
            };
            // The observer is added before subscribing so it is tracked for the whole life of the
            // request.
            compositeDisposable.add(observer);
            // subscribeOn runs the request on the IO scheduler, and observeOn delivers onComplete
            // and onError on the main scheduler.
            apiService.writeAccessLog4(params).observeOn(schedulers.getMainScheduler()).subscribeOn(schedulers.getIoScheduler()).subscribe(observer);

            // 개발모드, DirectPV On 시 처리
            if (DebugPreferences.getInstance(context).isDeveloperMode() && DebugPreferences.getInstance(CommApplication.appContext).isDirectPvMode()) {
                // Runs only when developer mode (read through context) and direct PV mode (read
                // through the application context) are both on: the full map goes to DebugLog, and
                // a short summary goes to logger under the DIRECT_PV_LOG filter.
                DebugLog.log("WriteAccessLogger", params.toString());

                // For the load-time log this gives "{page_no : 1074, page_value : }".
                StringBuilder sb = new StringBuilder();
                sb.append("{");
                sb.append("page_no : " + targetPageNo + ", page_value : " + targetPageValue);
                sb.append("}");

                logger.d("WriteAccessLogger", "directPvMode", sb.toString(), FilterConstants.DIRECT_PV_LOG);
            }
        } catch (Exception e) {
            logging.Logger.d(e);
        }
    }

    /**
     * From Page -> target Page 로의 접근 기록을 남긴다.
     */
    public void logPageView(final Context context, final String toPageNo, final String toPageValue, final String fromPageNo, final String fromPageValue, final String pageDuration) {
        // The log is sent only from inside the callback, using the affiliate code it supplies, so
        // nothing is written until requestAffiliateCode invokes it.
        CommWebManager.requestAffiliateCode(context, affiliateCd -> sendAccessLog(context, toPageNo, toPageValue, fromPageNo, fromPageValue, pageDuration, affiliateCd));
    }

    /**
     * 시작 시간을 기록한다.
     */
    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    /**
     * markStart 이후 경과 시간을 PageLoadTime 으로 하여 PV LOG 를 기록한다.
     */
    public void logPageLoadTime(final Context context) {
        // Sends page "1074" with an empty page value and referrer, and buildLogParams turns the
        // referrer number into "0". The duration is now minus startTime: markStart at 1000 ms and
        // a call at 3500 ms send "2500". The affiliate code comes straight from
        // AppInitializer.resourceInfo, with no fallback.
        logAccess(context, "1074", "", "", "", Long.toString(System.currentTimeMillis() - startTime), "", AppInitializer.resourceInfo.getAffiliateCd());
    }
}
