package com.pribetor.model;

/**
 * A drawer item: its title and icon, -1 for none. Setters return the item for chaining.
 */
public class Navigation {
    private String title;
    /**
     * Starts at -1, the no-icon value, until setIcon is called.
     */
    private int icon = -1;

    public String getTitle() {
        return title;
    }

    public Navigation setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public Navigation setIcon(int icon) {
        this.icon = icon;
        return this;
    }
}
