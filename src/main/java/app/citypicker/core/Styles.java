package app.citypicker.core;

/** R.style under another name: the style resources its users name. */
public final class Styles {
    public static final int AnimBottom = com.dallevan.R.style.AnimBottom;
}
