/*
 * Immutable pair of a text and a URL, fixed by the constructor.
 */
package com.dallevan.assistant.bean;

public class ImageItem {
    public final String text;
    public final String url;

    public ImageItem(String text, String url) {
        this.text = text;
        this.url = url;
    }
}
