/*
 * Holds the inventory level being requested and up to four chosen values, one per level.
 * OptionViewDataManager fills it in sendSelectInventoryData and passes the level and all four
 * values to the page's inventory lookup.
 */
package net.sytador.common.jsonentity.option;

public class SelectInventoryData {
    /**
     * Set to the zero-based chosen level plus one; the count is passed to getInventory as a
     * string.
     */
    private int level;
    private String selValue1;
    private String selValue2;
    private String selValue3;
    private String selValue4;

    public int getLevel() {
        return level;
    }

    /**
     * pointer is one-based and maps to selValue1 through selValue4. Any other number, including 0,
     * returns null.
     */
    public String getSelValue(int pointer) {
        switch (pointer) {
            case 1:
                return selValue1;
            case 2:
                return selValue2;
            case 3:
                return selValue3;
            case 4:
                return selValue4;
        }
        return null;
    }

    public String getSelValue1() {
        return selValue1;
    }

    public String getSelValue2() {
        return selValue2;
    }

    public String getSelValue3() {
        return selValue3;
    }

    public String getSelValue4() {
        return selValue4;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSelValue1(String selValue1) {
        this.selValue1 = selValue1;
    }

    public void setSelValue2(String selValue2) {
        this.selValue2 = selValue2;
    }

    public void setSelValue3(String selValue3) {
        this.selValue3 = selValue3;
    }

    public void setSelValue4(String selValue4) {
        this.selValue4 = selValue4;
    }
}
