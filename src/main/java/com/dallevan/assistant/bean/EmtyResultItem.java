package com.dallevan.assistant.bean;

/**
 * A skill card with no result: its text, the skill icon url and the card type
 * ("photo_recognition", "complaint", ...) that decides what a tap opens.
 */
public class EmtyResultItem {

    public final String text;
    public final String icon;
    public final String type;

    public EmtyResultItem(String text, String icon, String type) {
        this.text = text;
        this.icon = icon;
        this.type = type;
    }
}
