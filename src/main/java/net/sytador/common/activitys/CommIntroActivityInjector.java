/*
 * Static setters that Dagger member injection calls to fill the dependency fields of an existing
 * CommIntroActivity. Each method copies one argument straight into one field of the instance with
 * no checks, so a null argument leaves that field null. The methods write separate fields, so the
 * order of the calls does not matter.
 */
package net.sytador.common.activitys;

import app.di.SchedulerHolder;

import app.util2.AccessLogger;

import androidx.lifecycle.ViewModelProvider;

import net.sytador.qlibrary.contents.ContentsManager2;

import dagger.MembersInjector;

public abstract class CommIntroActivityInjector implements MembersInjector {

    public static void injectContentsManager(CommIntroActivity instance, ContentsManager2 contentsManager2) {
        instance.contentsManager2 = contentsManager2;
    }

    public static void injectProviderFactory(CommIntroActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Despite the method name, the SchedulerHolder is stored in the imageLoader field.
     */
    public static void injectSchedulerProvider(CommIntroActivity instance, SchedulerHolder introImageLoader) {
        instance.imageLoader = introImageLoader;
    }

    public static void injectWriteAccessLogger(CommIntroActivity instance, AccessLogger writeAccessLogger) {
        instance.writeAccessLogger = writeAccessLogger;
    }
}
