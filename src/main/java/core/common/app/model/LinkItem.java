/*
 * Two public fields, both null until set, with no checks.
 */
package core.common.app.model;

/**
 * A named link of the older Donate and Fansub lists.
 */
public class LinkItem {
    public String name;
    public String url;
}
