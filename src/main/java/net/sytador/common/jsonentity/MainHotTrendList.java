/*
 * Gson model whose single key, d, carries a list of SectionGoodsItem. TrandData separately holds
 * such a list through a setter and has no SerializedName annotation.
 */
package net.sytador.common.jsonentity;

import java.io.Serializable;
import java.util.List;

import net.sytador.common.data.models.goods.SectionGoodsItem;

import com.google.gson.annotations.SerializedName;

public class MainHotTrendList implements Serializable {

    @SerializedName("d")
    private List<SectionGoodsItem> d;

    public List<SectionGoodsItem> getD() {
        return d;
    }

    public static class TrandData {
        private List<SectionGoodsItem> trandList;

        public List<SectionGoodsItem> getTrandList() {
            return trandList;
        }

        public void setTrandList(List<SectionGoodsItem> trandList) {
            this.trandList = trandList;
        }
    }
}
