/*
 * Stores the given ContentsManager2 in a ShoppingSchemeBroadCastReciever's package-visible
 * contentsManager field, replacing any previous value.
 */
package net.sytador.common.utils;

import dagger.MembersInjector;

import net.sytador.qlibrary.contents.ContentsManager2;

public abstract class ShoppingSchemeBinder implements MembersInjector {
  public static void setContentsManager(ShoppingSchemeBroadCastReciever shoppingSchemeBroadCastReciever,
      ContentsManager2 contentsManager) {
    shoppingSchemeBroadCastReciever.contentsManager = contentsManager;
  }
}
