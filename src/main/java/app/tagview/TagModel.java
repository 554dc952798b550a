package app.tagview;

/**
 * One selectable tag of a tag view: the position its owner gave it, its text and whether it is
 * selected.
 */
public class TagModel {

    private final int position;
    private final String text;
    private boolean selected;

    public TagModel(int position, String text, boolean selected) {
        this.position = position;
        this.text = text;
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
