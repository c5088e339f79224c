/*
 * Immutable text with an int type tag; ME, equal to 1, is the only named tag value.
 */
package com.dallevan.assistant.bean;

public class TextItem {

    public static final int ME = 1;

    public final String text;
    public final int type;

    public TextItem(String text, int type) {
        this.text = text;
        this.type = type;
    }

}
