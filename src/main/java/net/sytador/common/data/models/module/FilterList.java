/*
 * Wrapper holding one FilterData in field d, with a plain getter and setter.
 */
package net.sytador.common.data.models.module;

import java.io.Serializable;

public class FilterList implements Serializable {

    private FilterData d;

    public FilterData getD() {
        return d;
    }

    public void setD(FilterData d) {
        this.d = d;
    }
}
