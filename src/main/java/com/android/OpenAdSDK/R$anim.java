/*
 * Holds a fixed int identifier for each named animation resource, so callers can pass a named
 * constant wherever an animation resource ID is expected; there is no state or behavior beyond
 * these constants.
 */
package com.android.OpenAdSDK;

/**
 * Declared final with only static members, so the class serves purely as a namespace of constants
 * and cannot be subclassed.
 */
public final class R$anim {
	
	/**
	 * Each field is a static final int set from a literal, which makes it a compile-time constant;
	 * the Java compiler copies the value into every class that reads it, so changing a value here
	 * has no effect on callers that were already compiled until they are rebuilt.
	 */
	public static final int abc_fade_in = 0x7f010000;

	public static final int abc_fade_out = 0x7f010001;

	public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

	public static final int abc_popup_enter = 0x7f010003;

	public static final int abc_popup_exit = 0x7f010004;

	public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

	public static final int abc_slide_in_bottom = 0x7f010006;

	public static final int abc_slide_in_top = 0x7f010007;

	public static final int abc_slide_out_bottom = 0x7f010008;

	public static final int abc_slide_out_top = 0x7f010009;

	public static final int abc_tooltip_enter = 0x7f01000a;

	public static final int abc_tooltip_exit = 0x7f01000b;

	/**
	 * The value jumps here from 0x7f01000b to 0x7f01002b, so identifiers are not contiguous; code
	 * should refer to each one by name rather than derive one from another by adding an offset.
	 */
	public static final int bullet_bottom_dialog_enter = 0x7f01002b;

	public static final int bullet_bottom_dialog_exit = 0x7f01002c;

	public static final int cj_pay_activity_add_in_animation = 0x7f01002d;

	public static final int cj_pay_activity_fade_in_animation = 0x7f01002e;

	public static final int cj_pay_activity_fade_out_animation = 0x7f01002f;

	public static final int cj_pay_activity_remove_out_animation = 0x7f010030;

	public static final int cj_pay_expo_easeout_interpolator = 0x7f010031;

	public static final int cj_pay_fragment_down_out_animation = 0x7f010032;

	public static final int cj_pay_fragment_up_in_animation = 0x7f010033;

	public static final int cj_pay_quadratic_easein_interpolator = 0x7f010034;

	public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010035;

	public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010036;

	public static final int cj_pay_slide_right_in = 0x7f010037;

	/**
	 * Another gap, from 0x7f010037 to 0x7f01003e, shows the same rule: neighbouring fields need
	 * not hold neighbouring values.
	 */
	public static final int ec_alpha_in = 0x7f01003e;

	public static final int ec_alpha_out = 0x7f01003f;

	public static final int ec_base_enter = 0x7f010040;

	public static final int ec_base_exit = 0x7f010041;

	public static final int ec_bottom_in = 0x7f010042;

	public static final int ec_bottom_out = 0x7f010043;

	public static final int ec_commerce_activity_in = 0x7f010044;

	public static final int ec_commerce_activity_out = 0x7f010045;

	public static final int ec_commerce_pre_out = 0x7f010046;

	public static final int ec_pop_bottom_in = 0x7f010047;

	public static final int ec_pop_bottom_out = 0x7f010048;

	public static final int ec_pop_slide_in = 0x7f010049;

	public static final int ec_pop_slide_out = 0x7f01004a;

	public static final int ec_slide_in = 0x7f01004b;

	public static final int ec_slide_out = 0x7f01004c;

	public static final int ec_zoom_in = 0x7f01004d;

	public static final int ec_zoom_out = 0x7f01004e;

	public static final int error_frame_in = 0x7f01004f;

	public static final int error_x_in = 0x7f010050;

	/**
	 * The value skips 0x7f010051, so even a single-step difference cannot be assumed between
	 * adjacent entries.
	 */
	public static final int modal_in = 0x7f010052;

	public static final int modal_out = 0x7f010053;

	/**
	 * The largest jump in the class, from 0x7f010053 to 0x7f010065, sits here.
	 */
	public static final int shopping_popup_fade_in = 0x7f010065;

	public static final int shopping_popup_fade_out = 0x7f010066;

	public static final int slide_right_in = 0x7f010067;

	public static final int slide_up = 0x7f010068;

	public static final int success_bow_roate = 0x7f010069;

	public static final int success_mask_layout = 0x7f01006a;

	/**
	 * Across the whole class, values rise strictly in declaration order and none repeats, so no
	 * two names share an identifier.
	 */
	public static final int ttlive_alpha_in = 0x7f01006b;

	public static final int ttlive_alpha_out = 0x7f01006c;

	public static final int ttlive_dialog_popup_enter = 0x7f01006d;

	public static final int ttlive_dialog_popup_exit = 0x7f01006e;

	public static final int ttlive_popup_enter = 0x7f01006f;

	public static final int ttlive_popup_exit = 0x7f010070;

	public static final int ttlive_slide_in_bottom = 0x7f010071;

	public static final int ttlive_slide_in_bottom_fast = 0x7f010072;

	public static final int ttlive_slide_in_bottom_normal = 0x7f010073;

	public static final int ttlive_slide_in_left = 0x7f010074;

	public static final int ttlive_slide_in_right = 0x7f010075;

	public static final int ttlive_slide_in_top = 0x7f010076;

	public static final int ttlive_slide_out_bottom = 0x7f010077;

	public static final int ttlive_slide_out_bottom_fast = 0x7f010078;

	public static final int ttlive_slide_out_bottom_normal = 0x7f010079;

	public static final int ttlive_slide_out_left = 0x7f01007a;

	public static final int ttlive_slide_out_right = 0x7f01007b;

	public static final int ttlive_slide_out_top = 0x7f01007c;

	/**
	 * The private constructor blocks instantiation, since every member is static and an instance
	 * would carry nothing.
	 */
	private R$anim() {
	}
}
