/*
 * Keeps the option-selection state for one product page and turns it into calls on a
 * JavascriptExecutor. setOptionViewData parses the page's option JSON with Gson and sizes one slot
 * per normal option. Inventory choices are made level by level: sendSelectInventoryData asks the
 * page for the next level, setNextOptionInventoryData attaches the reply, and
 * setAddMultiInventoryData records each pick in order. When every inventory level, normal slot and
 * text option is filled, sendAddMultiOptionData joins everything into "$$"-separated strings and
 * passes them as quoted, escaped JavaScript literals to addMultiOption. It then rebuilds the
 * request builder, keeping only the quantity.
 */
package net.sytador.common.jsonentity.option;

import logging.Logger;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import net.sytador.common.data.models.option.OptionDetailData;
import net.sytador.common.data.models.option.OptionInitData;
import net.sytador.common.data.models.option.OptionViewData;
import net.sytador.common.domain.models.sample.SampleOptionViewObject;
import net.sytador.common.views.option.JavascriptExecutor;

public class OptionViewDataManager implements Serializable {
    /**
     * Added as a trailing separator to the non-empty normal-option and text-option fields in
     * sendAddMultiOptionData; the inventory fields do not get it.
     */
    private static final String DIVIDER = "$$";

    private OptionViewData mOptionViewData;
    private OptionInitData mOptionInventoryData;
    private SampleOptionViewObject mSampleOptionViewData;



    /**
     * Recreated by setAddMultiOptionData, so each reset or successful send also clears the
     * per-level inventory picks.
     */
    private SelectInventoryData mSelectInventoryData;

    /**
     * Index i holds the pick for the i-th inventory level. setAddMultiInventoryData keeps the list
     * contiguous by dropping deeper picks when a shallower one changes.
     */
    private ArrayList<AddMultiInventoryOptionData> mInventoryData;
    private AddMultiOptionData mAddMultiOptionData;
    /**
     * One slot per entry of the option data list; null means not chosen yet. Stays null when the
     * page has no normal options, which isFullNormalOption treats as complete.
     */
    private AddMultiOptionNormalData[] mNormalData;
    private String mCurrentPageGoodsCode;

    public OptionViewDataManager() {
        setAddMultiOptionData();
        mInventoryData = new ArrayList<>();
    }

    /**
     * Prefixes "$$" for every index after the first. Example: "Red" at 0 stays "Red" and "L" at 1
     * becomes "$$L", so the appending setters end up with "Red$$L".
     */
    private String addDollarString(int i, String value) {
        return i > 0 ? "$$" + value : value;
    }

    /**
     * Null or empty becomes the literal ''; anything else is escaped and wrapped in single quotes,
     * so it's becomes 'it\'s'. The non-empty check also shields escapeJsString from null.
     */
    private String getParamString(String addValue) {
        return !TextUtils.isEmpty(addValue) ? String.format("'%s'", escapeJsString(addValue)) : "''";
    }

    /**
     * Escapes backslash, both quote kinds, CR/LF and the two Unicode line separators, so the value
     * stays inside one string literal. It also writes '<' and '%' as hex escapes, for example a<b
     * becomes a\x3cb. The value must be non-null.
     */
    private static String escapeJsString(String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': builder.append("\\\\"); break;
                case '\'': builder.append("\\'"); break;
                case '"': builder.append("\\\""); break;
                case '\n': builder.append("\\n"); break;
                case '\r': builder.append("\\r"); break;
                case '\u2028': builder.append("\\u2028"); break;
                case '\u2029': builder.append("\\u2029"); break;
                case '<': builder.append("\\x3c"); break;
                case '%': builder.append("\\x25"); break;
                default: builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Returns true when no normal options exist (null array) or every slot has been filled; any
     * null slot fails the check.
     */
    private boolean isFullNormalOption() {
        if (mNormalData != null) {
            for (AddMultiOptionNormalData data : mNormalData) {
                if (data == null) {
                    return false;
                }
            }
        }

        return true;
    }

    public AddMultiOptionData getAddMultiOptionData() {
        return mAddMultiOptionData;
    }

    public String getCurrentPageGoodsCode() {
        return mCurrentPageGoodsCode;
    }

    /**
     * Reads the level of the last entry in the inventory list. It needs setOptionViewData to have
     * run and the list to be non-empty.
     */
    public int getLastLevel() {
        return mOptionViewData.getInventoryDataList().get(mOptionViewData.getInventoryDataList().size() - 1).getLevel();
    }

    public OptionInitData getOptionInventoryData() {
        return mOptionInventoryData;
    }

    public OptionViewData getOptionViewData() {
        return mOptionViewData;
    }

    public SampleOptionViewObject getSampleOptionViewData() {
        return mSampleOptionViewData;
    }

    public SelectInventoryData getSelectInventoryData() {
        return mSelectInventoryData;
    }

    /**
     * Truncates the list to length position by removing from the end. Example: size 4 with
     * position 2 removes indexes 3 and 2. A position at or past the size removes nothing, and the
     * i >= 0 guard stops a negative position from going below index 0.
     */
    public void removeAddMultiInventoryData(int position) {
        for (int i = mInventoryData.size() - 1; i >= position && i >= 0; i--) {
            mInventoryData.remove(i);
        }
    }

    /**
     * Clearing a slot makes isFullNormalOption fail until it is chosen again. Needs mNormalData
     * allocated and position in range.
     */
    public void removeAddMultiOptionData(int position) {
        mNormalData[position] = null;
    }

    /**
     * Drops all picks but keeps the quantity. mNormalData gets fresh empty slots only when the
     * option list is non-empty; otherwise the old array is kept.
     */
    public void resetSendAddMultiOptionData() {
        setAddMultiOptionData();

        mInventoryData = new ArrayList<>();

        if (mOptionViewData != null) {
            if (mOptionViewData.getOptionDataList() != null && mOptionViewData.getOptionDataList().size() > 0) {
                mNormalData = new AddMultiOptionNormalData[mOptionViewData.getOptionDataList().size()];
            }
        }
    }

    public boolean sendAddMultiOptionData(JavascriptExecutor javascriptExecutor) {
        // Returns false without touching the executor when fewer inventory picks exist than
        // levels, any normal slot is empty, or a text option is blank.
        if (mOptionViewData.getInventoryDataList().size() > mInventoryData.size() || !isFullNormalOption() || !mAddMultiOptionData.isTextOptionFull()) {
            return false;
        }

        // Only the last level's price is kept; earlier levels give empty segments. Example with
        // three levels and a last price of "1000.0": "" + "$$" + "$$1000.0" gives "$$$$1000.0".
        String inventoryInfoPrice = "";
        AddMultiInventoryOptionData data;
        for (int i = 0; i < mInventoryData.size(); i++) {
            data = mInventoryData.get(i);
            mAddMultiOptionData.setInventorySeqNo(data.getSeqNo());
            mAddMultiOptionData.setInventoryInfoName(addDollarString(i, data.getSelName()));
            mAddMultiOptionData.setInventoryInfoValue(addDollarString(i, data.getSelValue()));
            mAddMultiOptionData.setInventoryInfoText(addDollarString(i, data.getSetText()));

            if (i < mInventoryData.size() - 1) {
                inventoryInfoPrice += addDollarString(i, "");
            } else {
                inventoryInfoPrice += addDollarString(i, data.getSelPrice());
                mAddMultiOptionData.setInventoryInfoPrice(inventoryInfoPrice);
            }
        }

        // The completeness check above already made sure no slot is null, so these getters do not
        // hit a null element.
        if (mNormalData != null) {
            AddMultiOptionNormalData normalData;
            for (int i = 0; i < mNormalData.length; i++) {
                normalData = mNormalData[i];
                mAddMultiOptionData.setSelInfoName(addDollarString(i, normalData.getSelName()));
                mAddMultiOptionData.setSelInfoValue(addDollarString(i, normalData.getSelNo()));
                mAddMultiOptionData.setSelInfoPrice(addDollarString(i, normalData.getSelPrice()));
                mAddMultiOptionData.setSelInfoText(addDollarString(i, normalData.getSetClientValue()));
            }
        }

        // Only the number and name of each text option are joined here. The typed values were
        // collected earlier by setAddMultiTextOptionData. The text option list must be non-null.
        OptionInitData initData;
        for (int i = 0; i < mOptionViewData.getTextOptionDataList().size(); i++) {
            initData = mOptionViewData.getTextOptionDataList().get(i);
            mAddMultiOptionData.setSelNoT(addDollarString(i, initData.getSelNo()));
            mAddMultiOptionData.setSelNameT(addDollarString(i, initData.getSelName()));
        }

        // Quantity is passed unquoted while every other argument becomes a quoted literal.
        // Non-empty normal and text fields get a trailing "$$", for example "Gift$$Box" becomes
        // 'Gift$$Box$$'.
        javascriptExecutor.addMultiOption(
                mAddMultiOptionData.getQty(),
                getParamString(mAddMultiOptionData.getCouponNo()),
                getParamString(mAddMultiOptionData.getInventorySeqNo()),
                getParamString(mAddMultiOptionData.getInventoryInfoName()),
                getParamString(mAddMultiOptionData.getInventoryInfoValue()),
                getParamString(mAddMultiOptionData.getInventoryInfoText()),
                getParamString(mAddMultiOptionData.getInventoryInfoPrice()),
                getParamString(TextUtils.isEmpty(mAddMultiOptionData.getSelInfoName()) ? "" : mAddMultiOptionData.getSelInfoName() + DIVIDER),
                getParamString(TextUtils.isEmpty(mAddMultiOptionData.getSelInfoValue()) ? "" : mAddMultiOptionData.getSelInfoValue() + DIVIDER),
                getParamString(TextUtils.isEmpty(mAddMultiOptionData.getSelInfoPrice()) ? "" : mAddMultiOptionData.getSelInfoPrice() + DIVIDER),
                getParamString(TextUtils.isEmpty(mAddMultiOptionData.getSelInfoText()) ? "" : mAddMultiOptionData.getSelInfoText() + DIVIDER),
                getParamString(TextUtils.isEmpty(mAddMultiOptionData.getSelNoT()) ? "" : mAddMultiOptionData.getSelNoT() + DIVIDER),
                getParamString(TextUtils.isEmpty(mAddMultiOptionData.getSelNameT()) ? "" : mAddMultiOptionData.getSelNameT() + DIVIDER),
                getParamString(TextUtils.isEmpty(mAddMultiOptionData.getSelValueT()) ? "" : mAddMultiOptionData.getSelValueT() + DIVIDER));

        // A fresh builder is needed because its setters append; without it the next send would
        // repeat this one's segments. mInventoryData and mNormalData are not cleared here.
        setAddMultiOptionData();

        return true;
    }

    /**
     * level is zero-based: the stored level becomes level + 1, and picking a level clears every
     * deeper one. Example: level 1 with "M" gives level 2, selValue2 "M", selValue3 and selValue4
     * null, and selValue1 kept. Levels outside 0..3 change only the stored level. With a null
     * executor the state is still updated.
     */
    public void sendSelectInventoryData(int level, String value, JavascriptExecutor javascriptExecutor) {
        mSelectInventoryData.setLevel(level + 1);

        switch (level) {
            case 0:
                mSelectInventoryData.setSelValue1(value);
                value = null;
                mSelectInventoryData.setSelValue2(value);
                mSelectInventoryData.setSelValue3(value);
                mSelectInventoryData.setSelValue4(value);
                break;
            case 1:
                mSelectInventoryData.setSelValue2(value);
                value = null;
                mSelectInventoryData.setSelValue3(value);
                mSelectInventoryData.setSelValue4(value);
                break;
            case 2:
                mSelectInventoryData.setSelValue3(value);
                value = null;
                mSelectInventoryData.setSelValue4(value);
                break;
            case 3:
                mSelectInventoryData.setSelValue4(value);
                break;
        }
        if (javascriptExecutor != null) {
            javascriptExecutor.getInventory(
                    Integer.toString(mSelectInventoryData.getLevel()),
                    mSelectInventoryData.getSelValue1(),
                    mSelectInventoryData.getSelValue2(),
                    mSelectInventoryData.getSelValue3(),
                    mSelectInventoryData.getSelValue4());
        }
    }

    /**
     * Replacing an existing level drops every deeper pick, since those were chosen under the old
     * value. Otherwise the pick is appended at the end, so position should equal the current size.
     */
    public void setAddMultiInventoryData(int position, String parentsSelValue, OptionDetailData detailData) {
        if (mInventoryData.size() >= position + 1) {
            mInventoryData.set(position, new AddMultiInventoryOptionData(
                    detailData.getSelNo(),
                    parentsSelValue,
                    detailData.getSelValue(),
                    detailData.getSelText(),
                    Double.toString(detailData.getSelPrice())));

            removeAddMultiInventoryData(position + 1);
        } else {
            mInventoryData.add(new AddMultiInventoryOptionData(
                    detailData.getSelNo(),
                    parentsSelValue,
                    detailData.getSelValue(),
                    detailData.getSelText(),
                    Double.toString(detailData.getSelPrice())));
        }
    }

    /**
     * Carries the quantity over to the new builder. On first construction there is no builder yet,
     * so the quantity is null and getQty reports "1".
     */
    public void setAddMultiOptionData() {
        mSelectInventoryData = new SelectInventoryData();

        String qty = mAddMultiOptionData != null ? mAddMultiOptionData.getQty() : null;
        mAddMultiOptionData = new AddMultiOptionData();
        mAddMultiOptionData.setQty(qty);
    }

    /**
     * Needs mNormalData allocated by setOptionViewData and position within its length. The price
     * is stored via Double.toString.
     */
    public void setAddMultiOptionData(int position, String selName, OptionDetailData detailData) {
        mNormalData[position] = new AddMultiOptionNormalData(
                selName,
                detailData.getSelNo(),
                Double.toString(detailData.getSelPrice()),
                detailData.getSelClientValue());
    }

    /**
     * Marks the text options complete again, then rebuilds the joined value. The first empty entry
     * marks them incomplete and stops, so later entries are not joined. An empty list leaves them
     * complete with an empty value.
     */
    public void setAddMultiTextOptionData(ArrayList<String> values) {
        mAddMultiOptionData.setTextOptionFull(true);
        mAddMultiOptionData.resetSelValueT();

        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                mAddMultiOptionData.setTextOptionFull(false);
                break;
            }

            mAddMultiOptionData.setSelValueT(value);
        }
    }

    /**
     * Updates price and quantity only when the parsed result is the string "true", and only for
     * selected entries whose index matches. Needs mOptionViewData set.
     */
    public void setChangeQtySelectedData(String resultQty) {
        OptionViewData.ChangeSelectedQty data = new Gson().fromJson(resultQty, OptionViewData.ChangeSelectedQty.class);

        if (data != null && "true".equals(data.getResult())) {
            OptionViewData.MultiOptionData multiOptionData = mOptionViewData.getMultiOptionData();
            if (multiOptionData != null && multiOptionData.getSelectedOptionList() != null) {
                for (OptionViewData.SelectedOptionData selectedData : multiOptionData.getSelectedOptionList()) {
                    if (selectedData.getIndex() == data.getIndex()) {
                        selectedData.setPrice(data.getPrice());
                        selectedData.setQty(data.getQty());
                    }
                }
            }
        }
    }

    public void setCurrentPageGoodsCode(String currentPageGoodsCode) {
        mCurrentPageGoodsCode = currentPageGoodsCode;
    }

    /**
     * The reply describes one level, and its detail list is attached to the inventory entry one
     * level up. Example: a reply with level 3 fills the entry whose level is 2. Only the first
     * match is updated.
     */
    public void setNextOptionInventoryData(String data) {
        mOptionInventoryData = new Gson().fromJson(data, OptionInitData.class);
        for (OptionInitData inventoryData : getOptionViewData().getInventoryDataList()) {
            if (inventoryData.getLevel() == mOptionInventoryData.getLevel() - 1) {
                inventoryData.setOptionDatailList(mOptionInventoryData.getOptionDatailList());
                break;
            }
        }
    }

    /**
     * mNormalData is reallocated only when the option list is non-empty, so a page without normal
     * options keeps any earlier array.
     */
    public void setOptionViewData(String data) {
        mOptionViewData = new Gson().fromJson(data, OptionViewData.class);
        if (mOptionViewData.getOptionDataList() != null && mOptionViewData.getOptionDataList().size() > 0) {
            mNormalData = new AddMultiOptionNormalData[mOptionViewData.getOptionDataList().size()];
        }
    }

    /**
     * Copies the selected-option count (converted to a string), text and list, plus the quantity
     * data, onto the current view data. The current multi-option data must be non-null.
     */
    public void setQtySelectedOptionData(String data) {
        OptionViewData qtyData = new Gson().fromJson(data, OptionViewData.class);
        OptionViewData.MultiOptionData qtyMultiData = qtyData.getMultiOptionData();

        if (mOptionViewData == null || qtyMultiData == null) return;

        OptionViewData.MultiOptionData multiOptionData = mOptionViewData.getMultiOptionData();
        multiOptionData.setSelectedOptionCnt(Integer.toString(qtyMultiData.getSelectedOptionCnt()));
        multiOptionData.setSelectedOptionText(qtyMultiData.getSelectedOptionText());
        multiOptionData.setSelectedOptionList(qtyMultiData.getSelectedOptionList());

        mOptionViewData.setQtyData(qtyData.getQtyData());
    }

    public void setSampleOptionViewData(SampleOptionViewObject value) {
        try{
            mSampleOptionViewData = value;
        } catch (Exception e)
        {
            Logger.d(e);
        }
    }

}
