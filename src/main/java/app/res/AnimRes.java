/*
 * Gives 37 names fixed int values as public static final fields, with no methods or mutable state.
 * Each field is a compile-time constant, so its number is built into any code that reads it by
 * name, and a value edited here reaches that code only once it is recompiled too.
 */
package app.res;

public final class AnimRes
{
	/**
	 * Values rise strictly in listed order, which is also alphabetical, from 2130771968 here to
	 * 2130772025 at the end. Where an in/out or enter/exit pair sorts side by side, as with
	 * abc_fade_in and abc_fade_out, the second value is the first plus one.
	 */
	public static final int abc_fade_in = 2130771968;
	public static final int abc_fade_out = 2130771969;
	public static final int abc_grow_fade_in_from_bottom = 2130771970;
	public static final int abc_popup_enter = 2130771971;
	public static final int abc_popup_exit = 2130771972;
	public static final int abc_shrink_fade_out_from_bottom = 2130771973;
	public static final int abc_slide_in_bottom = 2130771974;
	public static final int abc_slide_in_top = 2130771975;
	public static final int abc_slide_out_bottom = 2130771976;
	public static final int abc_slide_out_top = 2130771977;
	public static final int abc_tooltip_enter = 2130771978;
	public static final int abc_tooltip_exit = 2130771979;
	public static final int anim_bottom_in = 2130771980;
	public static final int anim_bottom_out = 2130771981;
	public static final int anim_left_in = 2130771982;
	public static final int anim_left_out = 2130771983;
	public static final int anim_right_in = 2130771984;
	public static final int anim_right_out = 2130771985;
	public static final int anim_top_in = 2130771986;
	public static final int anim_top_out = 2130771987;
	public static final int bottom_push_in = 2130771988;
	public static final int bottom_push_out = 2130771989;
	public static final int bottom_window_enter = 2130771990;
	public static final int bottom_window_exit = 2130771991;
	public static final int design_bottom_sheet_slide_in = 2130772004;
	public static final int design_bottom_sheet_slide_out = 2130772005;
	public static final int design_snackbar_in = 2130772006;
	public static final int design_snackbar_out = 2130772007;
	public static final int fade = 2130772008;
	public static final int hold = 2130772009;
	public static final int left_push_in = 2130772012;
	public static final int left_push_out = 2130772013;
	public static final int null_anim = 2130772017;
	public static final int push_in = 2130772022;
	public static final int push_out = 2130772023;
	public static final int right_push_in = 2130772024;
	public static final int right_push_out = 2130772025;
}
