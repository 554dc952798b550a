/*
 * Copies each dependency it receives straight into one field of a CommWebBaseActivity, using one
 * static setter per dependency. The setters share no state and need no call order. Each one
 * overwrites its field, so calling a setter twice keeps the last value. The class is abstract and
 * declares no instance members, so it adds nothing beyond these static methods.
 */
package net.sytador.common.newweb;

import app.di.SchedulerHolder;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import app.util2.AccessLogger;

import net.sytador.common.data.remote.service.ApiService;
import net.sytador.common.module.WishViewModel;
import net.sytador.qlibrary.contents.ContentsManager2;

import dagger.MembersInjector;

import app.notice.MyItemCountHandler;

import app.appinfo.AppInfoRepository;

public abstract class CommWebBaseMembersInjector implements MembersInjector<CommWebBaseActivity> {

    public static void injectContentsManager(CommWebBaseActivity instance, ContentsManager2 manager){
        instance.contentsManager2 = manager;
    }

    public static void injectService(CommWebBaseActivity instance, ApiService service){
        instance.networkService = service;
    }

    public static void injectViewModelFactory(CommWebBaseActivity instance, ViewModelProvider.Factory factory){
        instance.providerFactory = factory;
    }

    public static void injectSettings(CommWebBaseActivity instance, AppInfoRepository settings){
        // The settings repository goes into the field appInfoUseCase, and the next two setters
        // write to schedulerProvider and mGetMyCountRequest, so field and parameter names differ.
        instance.appInfoUseCase = settings;
    }

    public static void injectSession(CommWebBaseActivity instance, SchedulerHolder session){
        instance.schedulerProvider = session;
    }

    public static void injectRepository(CommWebBaseActivity instance, MyItemCountHandler repository){
        instance.mGetMyCountRequest = repository;
    }

    public static void injectGson(CommWebBaseActivity instance, Gson gson){
        instance.gson = gson;
    }

    public static void injectWishViewModel(CommWebBaseActivity instance, WishViewModel model){
        instance.wishViewModel = model;
    }

    public static void injectUtility(CommWebBaseActivity instance, AccessLogger writeAccessLogger){
        instance.writeAccessLogger = writeAccessLogger;
    }
}
