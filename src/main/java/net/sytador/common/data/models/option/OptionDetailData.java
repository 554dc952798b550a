/*
 * Models one selectable option value inside an option group. Gson fills the sel_* keys, the
 * inventory flag, and the guarantee text, color and image fields, while the constructor builds the
 * same kind of entry by hand from ten values. Alongside the decoded data it holds list state that
 * setters change, such as parent and item positions and the open and last-row flags. Price and
 * quantity arrive as Strings and become ints only in getSelPrice and getSelQty, each with its own
 * fallback for an empty value.
 */
package net.sytador.common.data.models.option;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class OptionDetailData implements Serializable {

    /**
     * parantPos, position and itemIndex have no JSON mapping and stay 0 until their setters run.
     */
    private int parantPos;
    private int position;                   //클릭한 위치
    @SerializedName("sel_keyword")
    private String selKeyword;              //옵션 키워드
    @SerializedName("sel_no")
    private String selNo;                  //고유번호
    @SerializedName("sel_value")
    private String selValue;                 //옵션값
    @SerializedName("sel_client_value")
    private String selClientValue;                  //셀러 관리코드
    @SerializedName("sel_qty")
    private String selQty;                    //추가 구매 가능수량
    @SerializedName("sel_price")
    private String selPrice;                  //추가 금액
    @SerializedName("sel_text")
    private String selText;
    /**
     * Both flags start false and change only through setOpen and setLastPos.
     */
    private boolean isOpen = false;
    private boolean isLastPos = false;
    @SerializedName("img_url")
    private String imgUrl;                      // 옵션 관리 이미지
    @SerializedName("inventory_yn")
    private String inventoryYn;                 // 품절 여부
    private String inventory_qty_open;             // 옵션재고수량
    private String is_medicine;                    // 의약품 여부
    @SerializedName("guarantee_text")
    @Nullable
    private String guaranteeText;
    @SerializedName("guarantee_text_color")
    @Nullable
    private String guaranteeTextColor;
    @SerializedName("guarantee_image_url")
    @Nullable
    private String guaranteeImageUrl;
    @SerializedName("guarantee_image_url_dark")
    @Nullable
    private String guaranteeImageUrlDark;
    private int itemIndex;

    /**
     * Sets only the ten listed fields. imgUrl, both guarantee image URLs, inventory_qty_open and
     * is_medicine stay null, the int positions stay 0 and both flags stay false.
     */
    public OptionDetailData(String selKeyword, String selNo, String selValue, String selClientValue,
                            String selQty, String selPrice, String inventoryYn, String selText,
                            @Nullable String guaranteeText, @Nullable String guaranteeTextColor) {
        this.selKeyword = selKeyword;
        this.selNo = selNo;
        this.selValue = selValue;
        this.selClientValue = selClientValue;
        this.selQty = selQty;
        this.selPrice = selPrice;
        this.inventoryYn = inventoryYn;
        this.selText = selText;
        this.guaranteeText = guaranteeText;
        this.guaranteeTextColor = guaranteeTextColor;
    }

    @Nullable
    public String getGuaranteeImageUrl() {
        return guaranteeImageUrl;
    }

    @Nullable
    public String getGuaranteeImageUrlDark() {
        return guaranteeImageUrlDark;
    }

    @Nullable
    public String getGuaranteeText() {
        return guaranteeText;
    }

    @Nullable
    public String getGuaranteeTextColor() {
        return guaranteeTextColor;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getInventoryYn() {
        return inventoryYn;
    }

    public String getInventory_qty_open() {
        return inventory_qty_open;
    }

    public String getIs_medicine() {
        return is_medicine;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public int getParantPos() {
        return parantPos;
    }

    public int getPosition() {
        return position;
    }

    public String getSelClientValue() {
        return selClientValue;
    }

    public String getSelKeyword() {
        return selKeyword;
    }

    public String getSelNo() {
        return selNo;
    }

    /**
     * An empty or null selPrice gives 0, so an option with no extra charge needs no special case.
     * "3000" gives 3000, while a value such as "3,000" makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getSelPrice() {
        return !TextUtils.isEmpty(selPrice) ? Integer.parseInt(selPrice) : 0;
    }

    /**
     * Unlike getSelPrice, an empty or null value gives -1 rather than 0, so callers can tell a
     * missing quantity from a real "0". "5" gives 5, and non-numeric text throws
     * NumberFormatException.
     */
    public int getSelQty() {
        return !TextUtils.isEmpty(selQty) ? Integer.parseInt(selQty) : -1;
    }

    public String getSelText() {
        return selText;
    }

    public String getSelValue() {
        return selValue;
    }

    public boolean isLastPos() {
        return isLastPos;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setInventory_qty_open(String inventory_qty_open) {
        this.inventory_qty_open = inventory_qty_open;
    }

    public void setIs_medicine(String is_medicine) {
        this.is_medicine = is_medicine;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setLastPos(boolean lastPos) {
        isLastPos = lastPos;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setParantPos(int parantPos) {
        this.parantPos = parantPos;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
