/*
 * Flattens an OptionViewData into the ordered rows of the option select screen, wrapping each in a
 * WarrantyOptionItem whose view type picks its layout. buildViewItems clears and refills the
 * viewItems field and returns it, so every call hands back the same list. Rows run from
 * warranties, through inventory groups with their detail rows, option groups with theirs and text
 * options, to a closing type 11 row. Along the way it writes item index, position, parent
 * position, last flag and open state into the input models, linking the data objects to their
 * rows.
 */
package net.sytador.common.views.option.model;

import optionitem.WarrantyOptionItem;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import net.sytador.common.data.models.option.OptionDetailData;
import net.sytador.common.data.models.option.OptionInitData;
import net.sytador.common.data.models.option.OptionViewData;
import net.sytador.common.data.models.option.OptionWarrantyData;

public class OptionSelectViewModel extends ViewModel {

    /**
     * Returned to the caller and cleared at the start of each build, so an earlier result is
     * rebuilt in place.
     */
    private ArrayList viewItems = new ArrayList();
    private WarrantyOptionItem currentItem = new WarrantyOptionItem();
    private OptionWarrantyData warrantyData = new OptionWarrantyData();
    /**
     * Records the openOpt value of the latest call; the loops below consume the parameter copy,
     * not this field.
     */
    private boolean autoOpenFirst = true;
    private ArrayList<OptionDetailData> detailList;
    /**
     * Running group counter shared by the inventory, option and text loops; reset to zero on each
     * call.
     */
    private int itemIndex;

    // Builds the rows of the option select view; each row's view type selects its layout.
    public ArrayList buildViewItems(OptionViewData data, int rootPos, boolean openOpt) {
        viewItems.clear();
        ArrayList tempList = new ArrayList();
        tempList.clear();
        autoOpenFirst = openOpt;
        itemIndex = 0;

        // Warranty rows come first: a placeholder entry with a fixed display name and no other
        // warranty fields, then one row per warranty, all type 4, so three warranties give four
        // rows.
        if (data.getWarrantyDataArrayList() != null && data.getWarrantyDataArrayList().size() > 0) {
            tempList.add(4);
            currentItem = new WarrantyOptionItem();
            warrantyData = new OptionWarrantyData();
            warrantyData.setDisp_gd_nm("선택하지않음");
            currentItem.setWarrantyData(warrantyData);
            currentItem.setViewType(4);
            viewItems.add(currentItem);

            for (int index = 0; index < data.getWarrantyDataArrayList().size(); index ++){
                tempList.add(4);
                currentItem = new WarrantyOptionItem();
                currentItem.setWarrantyData(data.getWarrantyDataArrayList().get(index));
                currentItem.setViewType(4);
                viewItems.add(currentItem);
            }
        }

        // getInventoryDataList() is used without a null check, so it must return a list here.
        if (data.getInventoryDataList().size() > 0) {

            for (int index = 0; index < data.getInventoryDataList().size(); index++) {

                tempList.add(1);

                currentItem = new WarrantyOptionItem();

                // openOpt acts as a one-shot flag: the first inventory group, or if there is none
                // the first non-medicine option group, is forced open, and later groups keep their
                // own open state.
                if (openOpt) {
                    data.getInventoryDataList().get(index).setOpen(true);
                    openOpt = false;
                }

                // Example: with two inventory groups, three option groups and one text option,
                // itemIndex runs 0-1, 2-4 and 5, while position restarts at 0 in each list.
                data.getInventoryDataList().get(index).setItemIndex(itemIndex);
                data.getInventoryDataList().get(index).setPosition(index);
                currentItem.setInitData(data.getInventoryDataList().get(index));
                currentItem.setDetailList(data.getInventoryDataList().get(index).getOptionDatailList());
                currentItem.setViewType(1);
                viewItems.add(currentItem);

                // Detail rows are emitted only for open groups, directly after their group row, so
                // a closed group contributes a single row.
                if (data.getInventoryDataList().get(index).isOpen()) {

                    detailList = data.getInventoryDataList().get(index).getOptionDatailList();
                    if (detailList != null && detailList.size() > 0) {

                        boolean last = false;
                        // Only the last detail of the group is flagged; with three details,
                        // posIndex 2 gets lastPos true while 0 and 1 get false.
                        for (int posIndex = 0; posIndex < detailList.size(); posIndex++) {

                            // 아이템의 라스트 아이템인지 체크
                            if (posIndex == detailList.size() - 1) {
                                last = true;
                            } else {
                                last = false;
                            }

                            // The group's useImage() chooses the layout for all of its details,
                            // type 2 without images and type 3 with them; both branches set the
                            // same fields.
                            if (!data.getInventoryDataList().get(index).useImage()) {
                                currentItem = new WarrantyOptionItem();
                                detailList.get(posIndex).setItemIndex(itemIndex);
                                detailList.get(posIndex).setParantPos(index);
                                detailList.get(posIndex).setPosition(posIndex);
                                detailList.get(posIndex).setLastPos(last);
                                // Goods-level flags are copied onto each detail, becoming null
                                // when goods data is absent.
                                detailList.get(posIndex).setInventory_qty_open(data.getGoodsData() != null ? data.getGoodsData().getInventory_qty_open() : null);
                                detailList.get(posIndex).setIs_medicine(data.getGoodsData() != null ? data.getGoodsData().getIs_medicine() : null);

                                currentItem.setDetailItem(detailList.get(posIndex));
                                currentItem.setViewType(2);

                                viewItems.add(currentItem);
                                tempList.add(2);
                            } else {
                                currentItem = new WarrantyOptionItem();
                                detailList.get(posIndex).setItemIndex(itemIndex);
                                detailList.get(posIndex).setParantPos(index);
                                detailList.get(posIndex).setPosition(posIndex);
                                detailList.get(posIndex).setLastPos(last);
                                detailList.get(posIndex).setInventory_qty_open(data.getGoodsData() != null ? data.getGoodsData().getInventory_qty_open() : null);
                                detailList.get(posIndex).setIs_medicine(data.getGoodsData() != null ? data.getGoodsData().getIs_medicine() : null);

                                currentItem.setDetailItem(detailList.get(posIndex));
                                currentItem.setViewType(3);
                                viewItems.add(currentItem);
                                tempList.add(3);
                            }
                        }
                    }
                }

                itemIndex++;
            }
        }

        // An option group whose detail list is null or empty produces no row but still consumes an
        // itemIndex, since the increment sits outside that check.
        if (data.getOptionDataList() != null && data.getOptionDataList().size() > 0) {

            for (int index = 0; index < data.getOptionDataList().size(); index++) {
                detailList = data.getOptionDataList().get(index).getOptionDatailList();
                if (detailList != null && detailList.size() > 0) {

                    // A medicine product whose option has exactly two details gets a single type 9
                    // row carrying the whole detail list instead of expandable rows; only the
                    // first detail receives itemIndex and parent position, and this branch neither
                    // sets position nor consumes openOpt.
                    if (detailList.size() == 2 && data.getGoodsData() != null && "Y".equalsIgnoreCase(data.getGoodsData().getIs_medicine())) {
                        tempList.add(9);
                        currentItem = new WarrantyOptionItem();

                        data.getOptionDataList().get(index).setItemIndex(itemIndex);
                        currentItem.setInitData(data.getOptionDataList().get(index));
                        detailList.get(0).setItemIndex(itemIndex);
                        detailList.get(0).setParantPos(index);
                        currentItem.setDetailList(detailList);
                        currentItem.setViewType(9);
                        viewItems.add(currentItem);
                    } else {
                        tempList.add(6);
                        currentItem = new WarrantyOptionItem();
                        if (openOpt) {
                            data.getOptionDataList().get(index).setOpen(true);
                            openOpt = false;
                        }
                        data.getOptionDataList().get(index).setItemIndex(itemIndex);
                        data.getOptionDataList().get(index).setPosition(index);
                        currentItem.setInitData(data.getOptionDataList().get(index));
                        currentItem.setViewType(6);
                        viewItems.add(currentItem);

                        // Open option groups list their details as type 7 or type 8 rows right
                        // after the group row.
                        if (data.getOptionDataList().get(index).isOpen()) {

                            boolean last = false;
                            for (int posIndex = 0; posIndex < detailList.size(); posIndex++) {

                                // 아이템의 라스트 아이템인지 체크
                                if (posIndex == detailList.size() - 1) {
                                    last = true;
                                } else {
                                    last = false;
                                }

                                // An empty image URL selects type 7; any other value, null
                                // included, goes to type 8, because "".equalsIgnoreCase(null) is
                                // false.
                                if ("".equalsIgnoreCase(detailList.get(posIndex).getImgUrl())) {
                                    tempList.add(7);
                                    currentItem = new WarrantyOptionItem();
                                    detailList.get(posIndex).setItemIndex(itemIndex);
                                    detailList.get(posIndex).setParantPos(index);
                                    detailList.get(posIndex).setPosition(posIndex);
                                    detailList.get(posIndex).setLastPos(last);
                                    detailList.get(posIndex).setInventory_qty_open(data.getGoodsData() != null ? data.getGoodsData().getInventory_qty_open() : null);
                                    detailList.get(posIndex).setIs_medicine(data.getGoodsData() != null ? data.getGoodsData().getIs_medicine() : null);

                                    currentItem.setDetailItem(detailList.get(posIndex));
                                    currentItem.setViewType(7);
                                    viewItems.add(currentItem);
                                } else {
                                    tempList.add(8);

                                    currentItem = new WarrantyOptionItem();
                                    detailList.get(posIndex).setItemIndex(itemIndex);
                                    detailList.get(posIndex).setParantPos(index);
                                    detailList.get(posIndex).setPosition(posIndex);
                                    detailList.get(posIndex).setLastPos(last);
                                    detailList.get(posIndex).setInventory_qty_open(data.getGoodsData() != null ? data.getGoodsData().getInventory_qty_open() : null);
                                    detailList.get(posIndex).setIs_medicine(data.getGoodsData() != null ? data.getGoodsData().getIs_medicine() : null);

                                    currentItem.setDetailItem(detailList.get(posIndex));
                                    currentItem.setViewType(8);

                                    viewItems.add(currentItem);
                                }
                            }
                        }
                    }
                }
                itemIndex++;
            }
        }

        // Text options give one type 5 row each, with no detail rows or open handling; this list
        // must also be non-null.
        if (data.getTextOptionDataList().size() > 0) {
            for (int index = 0; index < data.getTextOptionDataList().size(); index++) {
                tempList.add(5);
                currentItem = new WarrantyOptionItem();
                data.getTextOptionDataList().get(index).setItemIndex(itemIndex);
                data.getTextOptionDataList().get(index).setPosition(index);
                currentItem.setInitData(data.getTextOptionDataList().get(index));

                currentItem.setViewType(5);
                viewItems.add(currentItem);

                itemIndex++;
            }
        }

        // A type 11 row ends every result, so input with all lists empty yields just that row.
        tempList.add(11);
        currentItem = new WarrantyOptionItem();
        currentItem.setViewType(11);
        viewItems.add(currentItem);

        return viewItems;
    }
}
