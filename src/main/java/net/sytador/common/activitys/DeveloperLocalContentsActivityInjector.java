package net.sytador.common.activitys;

import net.sytador.qlibrary.contents.ContentsManager2;

import p5.a_2;

public abstract class DeveloperLocalContentsActivityInjector implements a_2 {

    /**
     * The only dependency set here, stored in the contentsManager field.
     */
    public static void injectContentsManager(DeveloperLocalContentsActivity instance, ContentsManager2 contentsManager) {
        instance.contentsManager = contentsManager;
    }
}
