/*
 * Injection contract that Hilt_DeliveryAddressFragment casts its generated component to and calls
 * on attach.
 */
package net.sytador.common.newweb.delivery;

public interface DeliveryAddressFragmentComponent {
    void inject(DeliveryAddressFragment fragment);
}
