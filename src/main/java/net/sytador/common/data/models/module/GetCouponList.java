/*
 * Wrapper whose field d holds a CouponInfo list, returned by the getter as the same list, not a
 * copy.
 */
package net.sytador.common.data.models.module;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCouponList implements Serializable {

    private ArrayList<CouponInfo> d;

    public ArrayList<CouponInfo> getD() {
        return d;
    }

    public void setD(ArrayList<CouponInfo> d) {
        this.d = d;
    }

}
