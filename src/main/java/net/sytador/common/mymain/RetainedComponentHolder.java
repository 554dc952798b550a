package net.sytador.common.mymain;

public interface RetainedComponentHolder {
    io.reactivex.Observable getStateObservable();
    void release();
}
