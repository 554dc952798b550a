/*
 * Static setter for Dagger member injection that writes the given ContentsManager2 unchanged into
 * DeveloperLocalContentsActivity's contentsManager field.
 */
package net.sytador.common.activitys;

import net.sytador.qlibrary.contents.ContentsManager2;

import dagger.MembersInjector;

public abstract class DeveloperLocalContentsActivityInjector implements MembersInjector {

    public static void injectContentsManager(DeveloperLocalContentsActivity instance, ContentsManager2 contentsManager) {
        instance.contentsManager = contentsManager;
    }
}
