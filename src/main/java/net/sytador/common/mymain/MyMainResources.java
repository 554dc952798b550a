/*
 * Maps device types to resource ids and looks up strings by resource id.
 */
package net.sytador.common.mymain;

public interface MyMainResources {
    int toResourceId(int deviceType);

    DeviceType getDeviceType();

    String getString(int resId);
}
