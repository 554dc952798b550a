/*
 * Static setters that assign ShoppingMainActivity's injected fields one by one: the click view
 * model, the Gson instance, the ViewModel factory and the scheduler holder. None of them checks
 * its argument, so a null passed in is stored as it is, and each field keeps whatever the last
 * call wrote.
 */
package net.sytador.common.shopping.activities;

import app.di.SchedulerHolder;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import net.sytador.common.main.viewmodel.ClickViewModel;

import dagger.MembersInjector;

public abstract class ShoppingMainActivityMembersInjector implements MembersInjector {
  public static void injectClickViewModel(ShoppingMainActivity instance,
      ClickViewModel clickViewModel) {
    instance.clickViewModel = clickViewModel;
  }

  /**
   * The gson field has type Gson, and this setter stores the value passed in.
   */
  public static void injectGson(ShoppingMainActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectViewModelFactory(ShoppingMainActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The SchedulerHolder argument goes into the field named schedulerProvider.
   */
  public static void injectTypedDependency(ShoppingMainActivity instance,
      SchedulerHolder schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
