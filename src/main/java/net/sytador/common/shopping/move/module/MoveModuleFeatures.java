/*
 * Feature check whose isEnabled has no condition and always returns true.
 */
package net.sytador.common.shopping.move.module;

public abstract class MoveModuleFeatures {

    public static boolean isEnabled(){
        return true;
    }

}
