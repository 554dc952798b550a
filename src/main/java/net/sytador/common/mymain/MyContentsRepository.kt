/*
 * Loads the my-page item list through the contents manager and publishes it on a BehaviorSubject,
 * so any subscriber receives the latest list even if it subscribes after the load finished. The
 * load is started by release(): the listener casts the model to MyContents, converts it using the
 * stored language, keeps only items whose start and end versions put the app in range, and emits
 * the filtered list.
 */
package net.sytador.common.mymain

import android.content.Context
import logging.Logger as Log2
import app.util2.AppUtils
import com.google.gson.Gson
import net.sytador.common.data.models.jsonentity.MyContents
import net.sytador.common.data.models.jsonentity.MyMainItem
import net.sytador.common.data.preference.AppPreferences
import net.sytador.qlibrary.contents.ContentsLoadData
import net.sytador.qlibrary.contents.ContentsManager2
import net.sytador.qlibrary.contents.OnContentsManagerListener

class MyContentsRepository(context: Context, val gson: Gson, private val contentsManager2: ContentsManager2): RetainedComponentHolder {

    val appPreferences: AppPreferences = AppPreferences.getInstance(context)

    /**
     * A BehaviorSubject replays its most recent list to each new subscriber; it emits nothing
     * until a load has succeeded.
     */
    private val subject: io.reactivex.subjects.BehaviorSubject<List<MyMainItem>> = io.reactivex.subjects.BehaviorSubject.create<List<MyMainItem>>()

    override fun getStateObservable(): io.reactivex.subjects.BehaviorSubject<List<MyMainItem>> = subject

    override fun release() {
        try {
            contentsManager2.getContents("ContentsMobileMy", "Contents.json", "D", MyContents::class.java,  object: OnContentsManagerListener {
                override fun onContentsLoaded(result: ContentsLoadData, model: Any?) {
                    try {
                        // A null model emits nothing, and a failing cast or conversion is only
                        // logged, so subscribers never get onError from here and keep the previous
                        // list.
                        model?.let{
                            (it as MyContents).convert(gson, appPreferences.getLanguageType()).filter {o ->
                                AppUtils.isVersionInRange(o.itemStartVersion,o.itemEndVersion)
                            }.let {
                                getStateObservable().onNext(it)
                            }
                        }
                    } catch (e: Exception) {
                        logging.Logger.d(e)
                    }
                }
            }, false)
        }catch (e:Exception){
            logging.Logger.d(e)
        }
    }
}
