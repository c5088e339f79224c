/*
 * String resource ids for the app name, a playback failure message and a count.
 */
package app.res2;

public final class StringRes {
    public static final int app_name = 0x7f110046;

    public static final int Playback_failed = 0x7f110000;

    public static final int string_count = 0x7f110165;
}
