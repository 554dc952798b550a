/*
 * Wrapper mapping the JSON key d onto a MoveSectionList, stored and returned as is by its getter
 * and setter.
 */
package net.sytador.common.data.models.module;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class MoveSection implements Serializable {

    @SerializedName("d")
    private MoveSectionList d;

    public MoveSectionList getD() {
        return d;
    }

    public void setD(MoveSectionList d) {
        this.d = d;
    }

}
