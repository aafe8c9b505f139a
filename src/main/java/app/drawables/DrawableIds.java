/*
 * Holds fixed integer identifiers for drawable resources, one per public static final field, in a
 * final class with no methods.
 */
package app.drawables;

public final class DrawableIds {
    public static final int abc_vector_test;
    public static final int notification_action_background = 2131230955;
    public static final int notification_bg = 2131230956;
    public static final int notification_bg_low = 2131230957;
    public static final int notification_bg_low_normal = 2131230958;
    public static final int notification_bg_low_pressed = 2131230959;
    public static final int notification_bg_normal = 2131230960;
    public static final int notification_bg_normal_pressed = 2131230961;
    public static final int notification_icon_background = 2131230962;
    public static final int notification_template_icon_bg = 2131230963;
    public static final int notification_template_icon_low_bg = 2131230964;
    public static final int notification_tile_bg = 2131230965;
    public static final int notify_panel_notification_icon_bg = 2131230966;

    static {
        // Because this value is assigned in the static initializer rather than at its declaration,
        // it is not a compile-time constant, so code that reads it loads it from this class at run
        // time.
        abc_vector_test = 2131230818;
    }
}
