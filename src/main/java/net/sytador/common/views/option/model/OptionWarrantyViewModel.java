/*
 * Builds the warranty choice rows for an option view: when the data has warranties, a leading
 * entry whose display name comes from a string resource, then one row per warranty, all with view
 * type 4. The item list is a field cleared on each call, so the returned list is reused, and empty
 * or null warranty data gives an empty list.
 */
package net.sytador.common.views.option.model;

import net.sytador.common.R;
import optionitem.WarrantyOptionItem;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import net.sytador.common.data.models.option.OptionViewData;
import net.sytador.common.data.models.option.OptionWarrantyData;

public class OptionWarrantyViewModel extends ViewModel {

    private ArrayList itemList = new ArrayList();
    private WarrantyOptionItem currentItem = new WarrantyOptionItem();
    private OptionWarrantyData warrantyData = new OptionWarrantyData();

    public OptionWarrantyViewModel() {
    }

    // Builds the warranty rows: a "none selected" entry followed by each warranty.
    public ArrayList buildWarrantyItems(Context mConext, OptionViewData data, int rootPos, boolean openOpt) {
        itemList.clear();

        if (data.getWarrantyDataArrayList() != null && data.getWarrantyDataArrayList().size() > 0) {
            currentItem = new WarrantyOptionItem();
            warrantyData = new OptionWarrantyData();
            // The leading entry is a fresh OptionWarrantyData with only its display name set; with
            // three warranties the result has four rows.
            warrantyData.setDisp_gd_nm(mConext.getString(R.string.warranty_none_select));
            currentItem.setWarrantyData(warrantyData);
            currentItem.setViewType(4);
            itemList.add(currentItem);

            for (int index = 0; index < data.getWarrantyDataArrayList().size(); index ++){
                currentItem = new WarrantyOptionItem();
                currentItem.setWarrantyData(data.getWarrantyDataArrayList().get(index));
                currentItem.setViewType(4);
                itemList.add(currentItem);
            }
        }
        return itemList;
    }
}
