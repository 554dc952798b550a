/*
 * Static helpers that write a ContentsManager2 and a LogPrinter straight into a
 * DeveloperModeActivity's fields, callable without an instance of this abstract class.
 */
package net.sytador.common.activitys;

import app.util3.LogPrinter;

import net.sytador.qlibrary.contents.ContentsManager2;

/**
 * 개발자 모드에서 사용할 components
 */
public abstract class DeveloperModeActivityMembersInjector implements dagger.MembersInjector {
  public static void setContentsManager(DeveloperModeActivity instance,
      ContentsManager2 contentsManager2) {
    instance.contentsManager2 = contentsManager2;
  }

  /**
   * Stores the developerOptions argument in the logPrinter field; nothing checks it for null.
   */
  public static void setDeveloperOptions(DeveloperModeActivity instance, LogPrinter developerOptions) {
    instance.logPrinter = developerOptions;
  }
}
