/*
 * Feature check whose isEnabled has no condition and always returns true.
 */
package net.sytador.common.shopping.move.home;

public abstract class MoveHomeFeatures {

    public static boolean isEnabled(){
        return true;
    }

}
