/*
 * Static helper that writes a ContentsManager2 straight into TestContentsInfoActivity's
 * contentsManager2 field, with no instance of this abstract class needed.
 */
package net.sytador.common.activitys;

import net.sytador.qlibrary.contents.ContentsManager2;

/**
 * 컨텐츠 테스트 액티비티에서 사용할 components
 */
public abstract class TestContentsInfoActivityMembersInjector implements dagger.MembersInjector {
  public static void setContentsManager(TestContentsInfoActivity instance,
      ContentsManager2 contentsManager2) {
    instance.contentsManager2 = contentsManager2;
  }
}
