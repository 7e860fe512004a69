/*
 * A mutable holder whose fields are all public. The constructor sets each field once, and
 * OptionAdapter later writes checked back when the switch moves.
 */
package core.common.app.model;

/**
 * One row of the older option screens (About, Donate, Fansub, Setting): a title, a description,
 * an optional switch with its state, and the id the screen's listener switches on.
 */
public class OptionItem {
    public String title;
    public String description;
    public boolean checkable;
    public boolean checked;
    public int id;

    public OptionItem(String title, String description, boolean checkable, boolean checked, int id) {
        this.title = title;
        this.description = description;
        this.checkable = checkable;
        this.checked = checked;
        this.id = id;
    }
}
