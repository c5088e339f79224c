package app;

/** R.style under another name: the style resources its users name. */
public final class Styles {
    public static final int LightDialog = com.dallevan.R.style.LightDialog;
}
