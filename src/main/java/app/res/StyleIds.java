package app.res;

/** R.style under another name: the style resources its users name. */
public final class StyleIds {
    public static final int MyDialog = com.dallevan.R.style.MyDialog;
}
