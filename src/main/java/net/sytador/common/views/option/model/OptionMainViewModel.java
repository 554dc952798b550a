/*
 * Turns an OptionViewData into the ordered row list of the option main screen, tagging each row
 * with a pos type that selects its layout. buildDisplayItems clears and refills the shared
 * itemList and returns it, so each call hands back the same instance. Row order is an optional
 * type 1 header, an optional type 2 warranty row, type 3 selected options, type 4 selected
 * warranties, a type 8/7/8 message block and a closing type 6 row.
 */
package net.sytador.common.views.option.model;

import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import net.sytador.common.data.models.option.OptionViewData;

public class OptionMainViewModel extends ViewModel {

    /**
     * Reused across calls: buildDisplayItems clears it and returns this same instance, so a list
     * held from an earlier call is rebuilt in place.
     */
    ArrayList itemList = new ArrayList();

    OptionViewData.SelectedOptionData selectedOption = new OptionViewData.SelectedOptionData();
    private Boolean ready = false;

    // Builds the rows of the option main view; each row's pos type selects its layout.
    public ArrayList buildDisplayItems(OptionViewData data, ArrayList totalOptionList) {

        itemList.clear();

        // The type 1 row appears only if at least one of the inventory, option or text option
        // lists has entries; these three getters must not return null here.
        if (data.getInventoryDataList().size() > 0 || data.getOptionDataList().size() > 0 || data.getTextOptionDataList().size() > 0) {

            selectedOption = new OptionViewData.SelectedOptionData();
            selectedOption.setButton_type(data.getGoodsData() != null ? data.getGoodsData().getButton_type() : null);

            if (data.getMultiOptionData() != null) {
                if (data.getMultiOptionData().getSelectedOptionList().size() > 0) {
                    selectedOption.setMainItemCnt(data.getMultiOptionData().getSelectedOptionList().size());
                }
            }

            selectedOption.setPosType(1);
            itemList.add(selectedOption);
        }

        // The type 2 row is added only when goods data exists and its warranty flag equals "Y" in
        // any letter case.
        if (data.getGoodsData() != null && "Y".equalsIgnoreCase(data.getGoodsData().getWarranty_use_yn())) {
            selectedOption = new OptionViewData.SelectedOptionData();
            selectedOption.setPosType(2);
            itemList.add(selectedOption);
        }

        if(data.getMultiOptionData() != null){
            if (data.getMultiOptionData().getSelectedOptionList().size() > 0) {
                for (int index = 0; index < data.getMultiOptionData().getSelectedOptionList().size(); index++) {

                    // A selected option keeps its own coupon flag when set; only a null or empty
                    // one is filled from goods data, or set to null when goods data is absent.
                    if(TextUtils.isEmpty(data.getMultiOptionData().getSelectedOptionList().get(index).getCoupon_use_yn())){
                        data.getMultiOptionData().getSelectedOptionList().get(index).setCoupon_use_yn(data.getGoodsData() != null ? data.getGoodsData().getCoupon_use_yn() : null);
                    }

                    // Unlike the coupon flag, these values overwrite each selected option on every
                    // build; getQtyData() is used without a check, so it must be non-null whenever
                    // selected options exist.
                    data.getMultiOptionData().getSelectedOptionList().get(index).setOne_option_good(data.getGoodsData() != null ? data.getGoodsData().getOne_option_good() : null);
                    data.getMultiOptionData().getSelectedOptionList().get(index).setPurchase_unit(data.getQtyData().getPurchaseUnit());
                    data.getMultiOptionData().getSelectedOptionList().get(index).setPosType(3);
                    itemList.add(data.getMultiOptionData().getSelectedOptionList().get(index));
                }
            }

            if(data.getMultiOptionData().getSelectedWarrantyData().size()>0){
                for(int index = 0 ; index < data.getMultiOptionData().getSelectedWarrantyData().size(); index ++){
                    data.getMultiOptionData().getSelectedWarrantyData().get(index).setPosType(4);
                    itemList.add(data.getMultiOptionData().getSelectedWarrantyData().get(index));
                }
            }
        }

        // Option messages form a block: a type 8 row, one type 7 row per message, then a second
        // type 8 row, so two messages give four rows.
        if(data.getGoodsData() != null && data.getGoodsData().getOption_msg_list() != null && data.getGoodsData().getOption_msg_list().size() > 0){

            selectedOption = new OptionViewData.SelectedOptionData();
            selectedOption.setPosType(8);
            itemList.add(selectedOption);

            for(int index = 0 ; index < data.getGoodsData().getOption_msg_list().size(); index ++){
                selectedOption = new OptionViewData.SelectedOptionData();
                selectedOption.setOptionMsgList(data.getGoodsData().getOption_msg_list().get(index));
                itemList.add(selectedOption);

                // Setting the type after the add still takes effect, since the list holds this
                // same object.
                selectedOption.setPosType(7);
            }
            selectedOption = new OptionViewData.SelectedOptionData();
            selectedOption.setPosType(8);
            itemList.add(selectedOption);
        }

        // A type 6 row ends every result, so input with nothing to show still returns one row.
        selectedOption = new OptionViewData.SelectedOptionData();
        selectedOption.setPosType(6);
        itemList.add(selectedOption);

        return itemList;
    }
}
