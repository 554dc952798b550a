package net.sytador.common.shopping.activities;

import app.di.SchedulerHolder;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.d_2;

import net.sytador.common.main.viewmodel.ClickViewModel;

import p5.a_2;

/**
 * Assigns fields directly, so these ShoppingMainActivity fields must stay accessible from this
 * package.
 */
public abstract class ShoppingMainActivityMembersInjector implements a_2 {
  public static void injectClickViewModel(ShoppingMainActivity instance,
      ClickViewModel clickViewModel) {
    instance.clickViewModel = clickViewModel;
  }

  /**
   * The gson field has type d_2, and this setter stores the value passed in.
   */
  public static void injectGson(ShoppingMainActivity instance, d_2 gson) {
    instance.gson = gson;
  }

  public static void injectViewModelFactory(ShoppingMainActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTypedDependency(ShoppingMainActivity instance,
      SchedulerHolder schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
