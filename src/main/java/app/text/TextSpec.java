/*
 * Mutable holder for a title, a subtitle, an icon id and a row and column count, whose text
 * getters turn null into "" so getLabel never yields the word null.
 */
package app.text;

/**
 * 文案结构：标题、副标题、图标及行列数
 */
public class TextSpec {
    public int columns;
    public int icon;
    public int rows;
    public String subtitle;
    public String title;

    public TextSpec(String title, String subtitle, int icon) {
        // The three-argument form fixes rows at 3 and columns at 5.
        this(title, subtitle, icon, 3, 5);
    }

    public TextSpec(String title, String subtitle, int icon, int rows, int columns) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.rows = rows;
        this.columns = columns;
    }

    public final TextSpec update(String title, String subtitle, int icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        return this;
    }

    public int getColumns() {
        return this.columns;
    }

    public int getRows() {
        return this.rows;
    }

    public String getSubtitle() {
        return this.subtitle == null ? "" : this.subtitle;
    }

    public int getIcon() {
        return this.icon;
    }

    public String getLabel() {
        // Subtitle comes first with no separator: subtitle "A" and title "B" give "AB"; both null
        // give "".
        return getSubtitle() + getTitle();
    }

    public String getTitle() {
        return this.title == null ? "" : this.title;
    }

    /**
     * Keeps the current title and replaces only subtitle and icon; neither update method touches
     * rows or columns.
     */
    public final TextSpec updateSubtitle(String subtitle, int icon) {
        update(this.title, subtitle, icon);
        return this;
    }
}
