/*
 * Static setters write each injected dependency straight into a ModuleBaseActivity field: the
 * three Function1 view-model creators and the Gson instance. They need those fields to be visible
 * from this package, and each one simply overwrites the current value.
 */
package net.sytador.common.searchresult;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function1;

import dagger.MembersInjector;

public abstract class ModuleBaseActivityMembersInjector implements MembersInjector {

    public static void injectSearchVMCreator(ModuleBaseActivity instance, Function1 searchVMCreator) {
        instance.searchVMCreator = searchVMCreator;
    }

    public static void injectCategoryVMCreator(ModuleBaseActivity instance, Function1 categoryVMCreator) {
        instance.categoryVMCreator = categoryVMCreator;
    }

    public static void injectBeautyVMCreator(ModuleBaseActivity instance, Function1 beautyVMCreator) {
        instance.beautyVMCreator = beautyVMCreator;
    }

    public static void injectGson(ModuleBaseActivity instance, Gson gson) {
        instance.gson = gson;
    }
}
