package net.sytador.common.mymain;

public interface RetainedComponentHolder {
    io.reactivex.o_2 getStateObservable();
    void release();
}
