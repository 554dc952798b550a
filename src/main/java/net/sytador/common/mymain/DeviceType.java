/*
 * The two form factors, phone and tablet, that MyMainResources.getDeviceType reports.
 */
package net.sytador.common.mymain;

public enum DeviceType {
    PHONE,
    TABLET;
}
