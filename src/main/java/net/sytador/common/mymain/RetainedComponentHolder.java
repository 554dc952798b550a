/*
 * Exposes an RxJava stream of MyMainItem lists plus a release hook.
 */
package net.sytador.common.mymain;

public interface RetainedComponentHolder {
    io.reactivex.Observable<java.util.List<net.sytador.common.data.models.jsonentity.MyMainItem>> getStateObservable();
    void release();
}
