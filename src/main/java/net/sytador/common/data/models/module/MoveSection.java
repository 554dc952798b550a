package net.sytador.common.data.models.module;

import java.io.Serializable;

import o4.c_2;

public class MoveSection implements Serializable {

    /**
     * getD returns null until a value is stored. No default is substituted.
     */
    @c_2("d")
    private MoveSectionList d;

    public MoveSectionList getD() {
        return d;
    }

    public void setD(MoveSectionList d) {
        this.d = d;
    }

}
