/*
 * Integer dimension resource identifiers, held as public static final int compile-time constants
 * in a class that carries no state or behaviour.
 */
package app.res;

/**
 * Because the fields are constant expressions, any class that references them copies the number
 * into its own bytecode at compile time. Editing a value here therefore has no effect on other
 * classes until they are rebuilt. Every value is distinct, and the values ascend in declaration
 * order, so a value maps back to exactly one name and all of them are legal, non-clashing case
 * labels in a switch.
 */
public final class Dimen {
    public static final int compat_button_inset_horizontal_material = 2131166043;
    public static final int compat_button_inset_vertical_material = 2131166044;
    public static final int compat_button_padding_horizontal_material = 2131166045;
    public static final int compat_button_padding_vertical_material = 2131166046;
    public static final int compat_control_corner_material = 2131166047;
    public static final int compat_notification_large_icon_max_height = 2131166048;
    public static final int compat_notification_large_icon_max_width = 2131166049;
    public static final int fastscroll_default_thickness = 2131166101;
    public static final int fastscroll_margin = 2131166102;
    public static final int fastscroll_minimum_range = 2131166103;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166111;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166112;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166113;
    public static final int notification_action_icon_size = 2131166270;
    public static final int notification_action_text_size = 2131166271;
    public static final int notification_big_circle_margin = 2131166272;
    public static final int notification_content_margin_start = 2131166273;
    public static final int notification_large_icon_height = 2131166274;
    public static final int notification_large_icon_width = 2131166275;
    public static final int notification_main_column_padding_top = 2131166276;
    public static final int notification_media_narrow_margin = 2131166277;
    public static final int notification_right_icon_size = 2131166278;
    public static final int notification_right_side_padding_top = 2131166279;
    public static final int notification_small_icon_background_padding = 2131166280;
    public static final int notification_small_icon_size_as_large = 2131166281;
    public static final int notification_subtext_size = 2131166282;
    public static final int notification_top_pad = 2131166283;
    public static final int notification_top_pad_large_text = 2131166284;
}
