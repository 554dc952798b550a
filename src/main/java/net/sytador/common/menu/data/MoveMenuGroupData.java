/*
 * Expandable group for the thoughtbot expandable RecyclerView library. The superclass holds the
 * title and the child MoveMenuSubData items, and this class adds an image URL and a category code,
 * both set at construction.
 */
package net.sytador.common.menu.data;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

import net.sytador.common.move.domain.models.menu.MoveMenuSubData;

public class MoveMenuGroupData extends ExpandableGroup<MoveMenuSubData> {
    private String ImageUrl;
    private String categoryCode;

    /**
     * title and items go straight to ExpandableGroup; the two extra values are only stored and
     * returned.
     */
    public MoveMenuGroupData(String title, List<MoveMenuSubData> items, String imageUrl, String categoryCode) {
        super(title, items);
        ImageUrl = imageUrl;
        this.categoryCode = categoryCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof MoveMenuGroupData)) return false;
        final MoveMenuGroupData groupData = (MoveMenuGroupData) o;
        if (this.getImageUrl() != groupData.getImageUrl()) return false;

        return true;
    }

}
