/*
 * Holds one display row built from two CategorysListData entries, along with flags marking whether
 * the row is the first or the last line. The fields are read and written through plain accessors,
 * and clone() copies the row shallowly.
 */
package net.sytador.common.module.data;

import java.io.Serializable;

import net.sytador.common.data.models.module.CategorysListData;

public class RegionListData implements Serializable, Cloneable {

    /*
		1줄씩 더 분리 > 2개짜리 줄로 생성
	*/
    private CategorysListData itemDataOne;
    private CategorysListData itemDataTwo;
    /**
     * Both line flags start false, so a row counts as a middle row until a setter marks it.
     */
    private boolean isFirstLine = false;
    private boolean isEndLine = false;

    /**
     * Only itemDataTwo gets a fresh instance here. itemDataOne stays null until setItemDataOne is
     * called.
     */
    public RegionListData(){
        itemDataTwo = new CategorysListData();
    }

    /**
     * The copy points at the same two CategorysListData objects as the source, so editing an item
     * through either row changes both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public CategorysListData getItemDataOne() {
        return itemDataOne;
    }

    public void setItemDataOne(CategorysListData itemDataOne) {
        this.itemDataOne = itemDataOne;
    }

    public CategorysListData getItemDataTwo() {
        return itemDataTwo;
    }

    public void setItemDataTwo(CategorysListData itemDataTwo) {
        this.itemDataTwo = itemDataTwo;
    }

    public boolean isFirstLine() {
        return isFirstLine;
    }

    public void setFirstLine(boolean firstLine) {
        isFirstLine = firstLine;
    }

    public boolean isEndLine() {
        return isEndLine;
    }

    public void setEndLine(boolean endLine) {
        isEndLine = endLine;
    }
}
