/*
 * Member-injection call on the component, made by Hilt_InterestMoreActivity.inject().
 */
package net.sytador.common.shopping.interest.presentation.views;

public interface InterestMoreActivityInjector {

    void injectInterestMoreActivity(InterestMoreActivity activity);
}
