/*
 * Holds the data for one row of the option and warranty lists as plain mutable fields: an int view
 * type plus warranty, detail, detail list and init data, each reached through its own getter and
 * setter with no checks.
 */
package optionitem;

import java.util.ArrayList;

import net.sytador.common.data.models.option.OptionDetailData;
import net.sytador.common.data.models.option.OptionInitData;
import net.sytador.common.data.models.option.OptionWarrantyData;

/**
 * One row of the option and warranty lists: its view type, and the option, option detail or warranty
 * data the row shows.
 */
public class WarrantyOptionItem {

    /**
     * Starts at 0, and every object field starts at null until its setter runs, so a row reads
     * back null for any part it was never given.
     */
    private int viewType;
    private OptionWarrantyData warrantyData;
    private OptionDetailData detailItem;
    private ArrayList<OptionDetailData> detailList;
    private OptionInitData initData;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public OptionWarrantyData getWarrantyData() {
        return warrantyData;
    }

    public void setWarrantyData(OptionWarrantyData warrantyData) {
        this.warrantyData = warrantyData;
    }

    public OptionDetailData getDetailItem() {
        return detailItem;
    }

    public void setDetailItem(OptionDetailData detailItem) {
        this.detailItem = detailItem;
    }

    public ArrayList<OptionDetailData> getDetailList() {
        return detailList;
    }

    /**
     * Stores the list passed in, not a copy.
     */
    public void setDetailList(ArrayList<OptionDetailData> detailList) {
        this.detailList = detailList;
    }

    public OptionInitData getInitData() {
        return initData;
    }

    public void setInitData(OptionInitData initData) {
        this.initData = initData;
    }
}
