/*
 * Mutable data for one popup entry: a label resource id, an icon resource id, a checked flag that
 * starts false, and an optional tag that only the three-argument constructor sets.
 */
package unnamed;

public class PopupItem {
    private int labelId;
    private int iconId;
    private boolean checked;
    private Object tag;

    public PopupItem(int labelId, int iconId, Object tag) {
        this.labelId = labelId;
        this.iconId = iconId;
        this.tag = tag;
    }

    /**
     * This form leaves tag null.
     */
    public PopupItem(int labelId, int iconId) {
        this.labelId = labelId;
        this.iconId = iconId;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
