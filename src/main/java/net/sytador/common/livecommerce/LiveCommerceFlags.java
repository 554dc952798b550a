/*
 * Reports live commerce support, and isSupported always returns true.
 */
package net.sytador.common.livecommerce;

public abstract class LiveCommerceFlags {

    public static boolean isSupported() { return true;}
}
