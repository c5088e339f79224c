package app.base.scan;

/** R.layout under another name: the layout resources its users name. */
public final class ResourceLayouts {
    public static final int activity_qr_code_scanner = com.dallevan.R.layout.activity_qr_code_scanner;
}
