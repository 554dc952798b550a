/*
 * Holds data-binding observables for the wish, cart and QPost badges, filled from counts stored in
 * AppPreferences. The constructor subscribes to preference events and calls refresh so that every
 * badge starts with a value. Each later event recomputes only the badge that matches its type. The
 * subscription is added to the caller's CompositeDisposable, which decides how long it lives.
 */
package net.sytador.common.jsonentity;

import io.reactivex.disposables.CompositeDisposable;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import net.sytador.common.data.preference.AppPreferences;

import app.keyword.PreferenceEvent;
import app.keyword.PreferenceWatcher;

import app.di.SchedulerHolder;

public class BadgeCountData  {
    private ObservableField<String> wishBadge = new ObservableField<>();
    private ObservableField<String> cartBadge = new ObservableField<>();
    private ObservableBoolean isShowQPostBadge = new ObservableBoolean();
    private ObservableBoolean isShowCartBadge = new ObservableBoolean();
    private ObservableBoolean isShowWishBadge = new ObservableBoolean();
    private ObservableBoolean isSingleDigits = new ObservableBoolean();
    private Application application;

    public BadgeCountData(Application application, CompositeDisposable compositeDisposable, PreferenceWatcher sharedPrefRepository, SchedulerHolder schedulerHolder) {
        this.application = application;
        // Because of observeOn, handlePreferenceEvent runs on the scheduler from getIoScheduler.
        compositeDisposable.add(sharedPrefRepository.getEvents()
                .subscribeOn(schedulerHolder.getMainScheduler())
                .observeOn(schedulerHolder.getIoScheduler())
                .subscribe(preferenceEvent -> handlePreferenceEvent(preferenceEvent)));

        refresh();
    }

    /**
     * Any other event type is ignored.
     */
    private void handlePreferenceEvent(PreferenceEvent preferenceEvent) {
        if (preferenceEvent instanceof PreferenceEvent.QpostMessageCount) {
            setQboxBadgeValue();
        } else if (preferenceEvent instanceof PreferenceEvent.CartCount) {
            setCartBadgeValue();
        } else if (preferenceEvent instanceof PreferenceEvent.WishCount) {
            setWishBadgeValue();
        }
    }

    public ObservableField<String> getCartBadge() {
        return cartBadge;
    }

    public ObservableField<String> getWishBadge() {
        return wishBadge;
    }

    public ObservableBoolean isShowCartBadge() {
        return isShowCartBadge;
    }

    public ObservableBoolean isShowQPostBadge() {
        return isShowQPostBadge;
    }

    public ObservableBoolean isShowWishBadge() {
        return isShowWishBadge;
    }

    public ObservableBoolean isSingleDigits() {
        return isSingleDigits;
    }

    public void refresh() {
        setWishBadgeValue();
        setCartBadgeValue();
        setQboxBadgeValue();
    }

    /**
     * Only visibility is derived here; no count text is kept for this badge.
     */
    public void setQboxBadgeValue() {
        int qpostMessageCount = AppPreferences.getInstance(application).getQpostMessageCount();
        isShowQPostBadge.set(qpostMessageCount>0);
    }

    /**
     * Counts above 99 show as "99+". For example, 150 gives "99+", while 0 gives "0" with the
     * badge hidden.
     */
    public void setCartBadgeValue() {
        int count = AppPreferences.getInstance(application).getCurrentCartCount();
        isShowCartBadge.set(count > 0);
        cartBadge.set(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * isSingleDigits is true for any count below 10, zero included. For example, 7 gives true and
     * "7", and 120 gives false and "99+".
     */
    public void setWishBadgeValue() {
        int count = AppPreferences.getInstance(application).getWishCount();
        isShowWishBadge.set(count > 0);
        isSingleDigits.set(count < 10);
        wishBadge.set(count > 99 ? "99+" : String.valueOf(count));
    }
}
