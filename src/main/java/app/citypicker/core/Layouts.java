package app.citypicker.core;

/** R.layout under another name: the layout resources its users name. */
public final class Layouts {
    public static final int pop_citypicker = com.dallevan.R.layout.pop_citypicker;
}
