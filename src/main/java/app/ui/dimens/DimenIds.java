/*
 * Holds 326 named int values as public static final fields, with no methods and no instance state,
 * so callers only read them as DimenIds.name. Each field is declared without an initializer and
 * gets its value exactly once in the static block below, which the JVM runs the first time any one
 * of the fields is read. Because the fields are blank finals and not constant variables, javac
 * does not copy their numbers into other classes, and each read goes through this class at run
 * time. No two fields share a value, and the values span 2131165946 to 2131166304.
 */
package app.ui.dimens;

/**
 * The class is final and every member is static, so there is nothing to subclass or instantiate
 * for; all use is through the class name.
 */
public final class DimenIds {

    /**
     * Declarations are sorted by name in character-code order, and the numbers assigned below rise
     * in that same order, so a field's place in this list tells where its value sits in the range.
     * The 78 abc_ fields, from here down to abc_text_size_title_material_toolbar, take the 78
     * consecutive values 2131165946 to 2131166023 with no hole.
     */
    public static final int abc_action_bar_content_inset_material;
    public static final int abc_action_bar_content_inset_with_nav;
    public static final int abc_action_bar_default_height_material;
    public static final int abc_action_bar_default_padding_end_material;
    public static final int abc_action_bar_default_padding_start_material;
    public static final int abc_action_bar_elevation_material;
    public static final int abc_action_bar_icon_vertical_padding_material;
    public static final int abc_action_bar_overflow_padding_end_material;
    public static final int abc_action_bar_overflow_padding_start_material;
    public static final int abc_action_bar_stacked_max_height;
    public static final int abc_action_bar_stacked_tab_max_width;
    public static final int abc_action_bar_subtitle_bottom_margin_material;
    public static final int abc_action_bar_subtitle_top_margin_material;
    /**
     * These three take 2131165959 to 2131165961, straight after the thirteen abc_action_bar_
     * fields above, which end at 2131165958.
     */
    public static final int abc_action_button_min_height_material;
    public static final int abc_action_button_min_width_material;
    public static final int abc_action_button_min_width_overflow_material;
    /**
     * The two abc_alert_dialog_ fields take 2131165962 and 2131165963. Any new field needs a value
     * not held by any of the 326 existing fields.
     */
    public static final int abc_alert_dialog_button_bar_height;
    public static final int abc_alert_dialog_button_dimen;
    /**
     * Four fields, 2131165964 to 2131165967; inset sorts before padding, so both inset fields get
     * the two lower values.
     */
    public static final int abc_button_inset_horizontal_material;
    public static final int abc_button_inset_vertical_material;
    public static final int abc_button_padding_horizontal_material;
    public static final int abc_button_padding_vertical_material;
    public static final int abc_cascading_menus_min_smallest_width;
    public static final int abc_config_prefDialogWidth;
    /**
     * abc_control_ follows abc_config_ because the names first differ at 'f' against 't'. The
     * three take 2131165970 to 2131165972.
     */
    public static final int abc_control_corner_material;
    public static final int abc_control_inset_material;
    public static final int abc_control_padding_material;
    /**
     * The twelve abc_dialog_ fields take 2131165973 to 2131165984, one value each, none skipped;
     * abc_dialog_corner_radius_material sorts first and gets the lowest.
     */
    public static final int abc_dialog_corner_radius_material;
    public static final int abc_dialog_fixed_height_major;
    public static final int abc_dialog_fixed_height_minor;
    public static final int abc_dialog_fixed_width_major;
    public static final int abc_dialog_fixed_width_minor;
    public static final int abc_dialog_list_padding_bottom_no_buttons;
    public static final int abc_dialog_list_padding_top_no_title;
    public static final int abc_dialog_min_width_major;
    public static final int abc_dialog_min_width_minor;
    public static final int abc_dialog_padding_material;
    public static final int abc_dialog_padding_top_material;
    public static final int abc_dialog_title_divider_material;
    /**
     * These two, 2131165985 and 2131165986, are distinct from disabled_alpha_material_dark and
     * disabled_alpha_material_light further down, which hold 2131166098 and 2131166099; only the
     * abc_ prefix keeps the names apart.
     */
    public static final int abc_disabled_alpha_material_dark;
    public static final int abc_disabled_alpha_material_light;
    /**
     * Three fields, 2131165987 to 2131165989.
     */
    public static final int abc_dropdownitem_icon_width;
    public static final int abc_dropdownitem_text_padding_left;
    public static final int abc_dropdownitem_text_padding_right;
    /**
     * Three fields, 2131165990 to 2131165992; bottom, horizontal and top fall in that order by
     * name and so by value.
     */
    public static final int abc_edit_text_inset_bottom_material;
    public static final int abc_edit_text_inset_horizontal_material;
    public static final int abc_edit_text_inset_top_material;
    /**
     * Single field, 2131165993, between the abc_edit_text_ and abc_list_item_ runs.
     */
    public static final int abc_floating_window_z;
    /**
     * Four fields, 2131165994 to 2131165997. height_large_material sorts before height_material
     * because 'l' precedes 'm', so it gets the lower value.
     */
    public static final int abc_list_item_height_large_material;
    public static final int abc_list_item_height_material;
    public static final int abc_list_item_height_small_material;
    public static final int abc_list_item_padding_horizontal_material;
    /**
     * abc_panel_menu_list_width takes 2131165998 and abc_progress_bar_height_material 2131165999;
     * the next field moves to 2131166000, so the run stays consecutive.
     */
    public static final int abc_panel_menu_list_width;
    public static final int abc_progress_bar_height_material;
    public static final int abc_search_view_preferred_height;
    public static final int abc_search_view_preferred_width;
    /**
     * The two seekbar fields take 2131166002 and 2131166003, then
     * abc_select_dialog_padding_start_material 2131166004 and abc_switch_padding 2131166005.
     */
    public static final int abc_seekbar_track_background_height_material;
    public static final int abc_seekbar_track_progress_height_material;
    public static final int abc_select_dialog_padding_start_material;
    public static final int abc_switch_padding;
    /**
     * The eighteen abc_text_size_ fields take 2131166006 to 2131166023 and close the abc_ run.
     * menu_header_material sorts before menu_material ('h' before 'm'), so it gets 2131166017 and
     * the other 2131166018.
     */
    public static final int abc_text_size_body_1_material;
    public static final int abc_text_size_body_2_material;
    public static final int abc_text_size_button_material;
    public static final int abc_text_size_caption_material;
    public static final int abc_text_size_display_1_material;
    public static final int abc_text_size_display_2_material;
    public static final int abc_text_size_display_3_material;
    public static final int abc_text_size_display_4_material;
    public static final int abc_text_size_headline_material;
    public static final int abc_text_size_large_material;
    public static final int abc_text_size_medium_material;
    public static final int abc_text_size_menu_header_material;
    public static final int abc_text_size_menu_material;
    public static final int abc_text_size_small_material;
    public static final int abc_text_size_subhead_material;
    public static final int abc_text_size_subtitle_material_toolbar;
    public static final int abc_text_size_title_material;
    public static final int abc_text_size_title_material_toolbar;
    /**
     * Takes 2131166024; the next field, appcompat_dialog_background_inset, takes 2131166030, so
     * the five values 2131166025 to 2131166029 belong to no field here.
     */
    public static final int action_bar_size;
    public static final int appcompat_dialog_background_inset;
    /**
     * The three cardview_ fields take 2131166040 to 2131166042; the nine values 2131166031 to
     * 2131166039 after appcompat_dialog_background_inset belong to no field.
     */
    public static final int cardview_compat_inset_shadow;
    public static final int cardview_default_elevation;
    public static final int cardview_default_radius;
    /**
     * Seven compat_ fields take 2131166043 to 2131166049 with no hole.
     */
    public static final int compat_button_inset_horizontal_material;
    public static final int compat_button_inset_vertical_material;
    public static final int compat_button_padding_horizontal_material;
    public static final int compat_button_padding_vertical_material;
    public static final int compat_control_corner_material;
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    /**
     * Takes 2131166050, the value just below the start of the design_ run.
     */
    public static final int default_dimension;
    /**
     * The 46 design_ fields take the 46 consecutive values 2131166051 to 2131166096. Only 25 of
     * them are assigned in the first part of the static block; the other 21 are assigned in the
     * second part.
     */
    public static final int design_appbar_elevation;
    /**
     * The eleven design_bottom_navigation_ fields take 2131166052 to 2131166062, and all of them
     * are assigned in the second part of the static block.
     */
    public static final int design_bottom_navigation_active_item_max_width;
    public static final int design_bottom_navigation_active_item_min_width;
    public static final int design_bottom_navigation_active_text_size;
    public static final int design_bottom_navigation_elevation;
    public static final int design_bottom_navigation_height;
    public static final int design_bottom_navigation_icon_size;
    public static final int design_bottom_navigation_item_max_width;
    public static final int design_bottom_navigation_item_min_width;
    public static final int design_bottom_navigation_margin;
    public static final int design_bottom_navigation_shadow_height;
    public static final int design_bottom_navigation_text_size;
    /**
     * Three fields, 2131166063 to 2131166065, also assigned in the second part of the static
     * block, which closes the hole between default_dimension and design_fab_border_width.
     */
    public static final int design_bottom_sheet_elevation;
    public static final int design_bottom_sheet_modal_elevation;
    public static final int design_bottom_sheet_peek_height_min;
    /**
     * Seven design_fab_ fields take 2131166066 to 2131166072. size_mini and size_normal
     * (2131166069 and 2131166070) are assigned in the second part of the static block, the other
     * five in the first.
     */
    public static final int design_fab_border_width;
    public static final int design_fab_elevation;
    public static final int design_fab_image_size;
    public static final int design_fab_size_mini;
    public static final int design_fab_size_normal;
    public static final int design_fab_translation_z_hovered_focused;
    public static final int design_fab_translation_z_pressed;
    /**
     * Eight design_navigation_ fields take 2131166073 to 2131166080. Only icon_size, 2131166075,
     * is assigned in the second part of the static block.
     */
    public static final int design_navigation_elevation;
    public static final int design_navigation_icon_padding;
    public static final int design_navigation_icon_size;
    public static final int design_navigation_item_horizontal_padding;
    public static final int design_navigation_item_icon_padding;
    public static final int design_navigation_max_width;
    public static final int design_navigation_padding_bottom;
    public static final int design_navigation_separator_vertical_padding;
    /**
     * Eleven design_snackbar_ fields take 2131166081 to 2131166091. padding_vertical and
     * padding_vertical_2lines (2131166089 and 2131166090) are assigned in the second part of the
     * static block.
     */
    public static final int design_snackbar_action_inline_max_width;
    public static final int design_snackbar_action_text_color_alpha;
    public static final int design_snackbar_background_corner_radius;
    public static final int design_snackbar_elevation;
    public static final int design_snackbar_extra_spacing_horizontal;
    public static final int design_snackbar_max_width;
    public static final int design_snackbar_min_width;
    public static final int design_snackbar_padding_horizontal;
    public static final int design_snackbar_padding_vertical;
    public static final int design_snackbar_padding_vertical_2lines;
    public static final int design_snackbar_text_size;
    /**
     * Four design_tab_ fields, 2131166092 to 2131166095. text_size comes before text_size_2line
     * because a name sorts before any longer name it begins.
     */
    public static final int design_tab_max_width;
    public static final int design_tab_scrollable_min_width;
    public static final int design_tab_text_size;
    public static final int design_tab_text_size_2line;
    /**
     * Takes 2131166096 and ends the design_ run. The next value held, 2131166098, belongs to
     * disabled_alpha_material_dark, so 2131166097 belongs to no field.
     */
    public static final int design_textinput_caption_translate_y;
    /**
     * Two fields, 2131166098 and 2131166099. They are unrelated to the abc_disabled_alpha_ pair,
     * whose values are 113 lower.
     */
    public static final int disabled_alpha_material_dark;
    public static final int disabled_alpha_material_light;
    /**
     * Three fastscroll_ fields take 2131166101 to 2131166103; 2131166100 belongs to no field.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;
    /**
     * Three highlight_ fields take 2131166104 to 2131166106, then four hint_ fields take
     * 2131166107 to 2131166110. highlight sorts first because 'g' comes before 'n'.
     */
    public static final int highlight_alpha_material_colored;
    public static final int highlight_alpha_material_dark;
    public static final int highlight_alpha_material_light;
    public static final int hint_alpha_material_dark;
    public static final int hint_alpha_material_light;
    public static final int hint_pressed_alpha_material_dark;
    public static final int hint_pressed_alpha_material_light;
    /**
     * Three fields, 2131166111 to 2131166113. The next field, material_emphasis_disabled, takes
     * 2131166119, leaving five values, 2131166114 to 2131166118, held by no field.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame;
    public static final int item_touch_helper_swipe_escape_max_velocity;
    public static final int item_touch_helper_swipe_escape_velocity;
    /**
     * Five material_ fields take 2131166119 to 2131166123. 2131166124 belongs to no field, and the
     * mtrl_ run begins at 2131166125.
     */
    public static final int material_emphasis_disabled;
    public static final int material_emphasis_high_type;
    public static final int material_emphasis_medium;
    public static final int material_text_view_test_line_height;
    public static final int material_text_view_test_line_height_override;
    /**
     * The 145 mtrl_ fields take the 145 consecutive values 2131166125 to 2131166269; 131 are
     * assigned in the first part of the static block and 14 in the second. These five
     * mtrl_alert_dialog_ fields take 2131166125 to 2131166129.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom;
    public static final int mtrl_alert_dialog_background_inset_end;
    public static final int mtrl_alert_dialog_background_inset_start;
    public static final int mtrl_alert_dialog_background_inset_top;
    public static final int mtrl_alert_dialog_picker_background_inset;
    /**
     * Six mtrl_badge_ fields take 2131166130 to 2131166135. Only text_size, 2131166134, is
     * assigned in the first part of the static block; the other five come in the second.
     */
    public static final int mtrl_badge_horizontal_edge_offset;
    public static final int mtrl_badge_long_text_horizontal_padding;
    public static final int mtrl_badge_radius;
    public static final int mtrl_badge_text_horizontal_edge_offset;
    public static final int mtrl_badge_text_size;
    public static final int mtrl_badge_with_text_radius;
    /**
     * Six fields, 2131166136 to 2131166141. fabOffsetEndMode sorts before fab_bottom_margin
     * because upper-case 'O' (79) has a lower character code than '_' (95).
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode;
    public static final int mtrl_bottomappbar_fab_bottom_margin;
    public static final int mtrl_bottomappbar_fab_cradle_margin;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset;
    public static final int mtrl_bottomappbar_height;
    /**
     * The 22 mtrl_btn_ fields take 2131166142 to 2131166163, all assigned in the first part of the
     * static block; mtrl_btn_z sorts last and gets the top value.
     */
    public static final int mtrl_btn_corner_radius;
    public static final int mtrl_btn_dialog_btn_min_width;
    public static final int mtrl_btn_disabled_elevation;
    public static final int mtrl_btn_disabled_z;
    public static final int mtrl_btn_elevation;
    public static final int mtrl_btn_focused_z;
    public static final int mtrl_btn_hovered_z;
    public static final int mtrl_btn_icon_btn_padding_left;
    public static final int mtrl_btn_icon_padding;
    public static final int mtrl_btn_inset;
    public static final int mtrl_btn_letter_spacing;
    public static final int mtrl_btn_padding_bottom;
    public static final int mtrl_btn_padding_left;
    public static final int mtrl_btn_padding_right;
    public static final int mtrl_btn_padding_top;
    public static final int mtrl_btn_pressed_z;
    public static final int mtrl_btn_stroke_size;
    public static final int mtrl_btn_text_btn_icon_padding;
    public static final int mtrl_btn_text_btn_padding_left;
    public static final int mtrl_btn_text_btn_padding_right;
    public static final int mtrl_btn_text_size;
    public static final int mtrl_btn_z;
    /**
     * The 41 mtrl_calendar_ fields take 2131166164 to 2131166204. Only day_height, 2131166169, is
     * assigned in the second part of the static block. days_of_week_height follows day_width
     * because '_' sorts before 's'.
     */
    public static final int mtrl_calendar_action_height;
    public static final int mtrl_calendar_action_padding;
    public static final int mtrl_calendar_bottom_padding;
    public static final int mtrl_calendar_content_padding;
    public static final int mtrl_calendar_day_corner;
    public static final int mtrl_calendar_day_height;
    public static final int mtrl_calendar_day_horizontal_padding;
    public static final int mtrl_calendar_day_today_stroke;
    public static final int mtrl_calendar_day_vertical_padding;
    public static final int mtrl_calendar_day_width;
    public static final int mtrl_calendar_days_of_week_height;
    public static final int mtrl_calendar_dialog_background_inset;
    public static final int mtrl_calendar_header_content_padding;
    public static final int mtrl_calendar_header_content_padding_fullscreen;
    public static final int mtrl_calendar_header_divider_thickness;
    public static final int mtrl_calendar_header_height;
    public static final int mtrl_calendar_header_height_fullscreen;
    public static final int mtrl_calendar_header_selection_line_height;
    public static final int mtrl_calendar_header_text_padding;
    public static final int mtrl_calendar_header_toggle_margin_bottom;
    public static final int mtrl_calendar_header_toggle_margin_top;
    public static final int mtrl_calendar_landscape_header_width;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis;
    public static final int mtrl_calendar_month_horizontal_padding;
    public static final int mtrl_calendar_month_vertical_padding;
    public static final int mtrl_calendar_navigation_bottom_padding;
    public static final int mtrl_calendar_navigation_height;
    public static final int mtrl_calendar_navigation_top_padding;
    public static final int mtrl_calendar_pre_l_text_clip_padding;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen;
    public static final int mtrl_calendar_selection_text_baseline_to_top;
    public static final int mtrl_calendar_text_input_padding_top;
    public static final int mtrl_calendar_title_baseline_to_top;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen;
    public static final int mtrl_calendar_year_corner;
    public static final int mtrl_calendar_year_height;
    public static final int mtrl_calendar_year_horizontal_padding;
    public static final int mtrl_calendar_year_vertical_padding;
    public static final int mtrl_calendar_year_width;
    /**
     * Six mtrl_card_ fields take 2131166205 to 2131166210, then two mtrl_chip_ fields take
     * 2131166211 and 2131166212.
     */
    public static final int mtrl_card_checked_icon_margin;
    public static final int mtrl_card_checked_icon_size;
    public static final int mtrl_card_corner_radius;
    public static final int mtrl_card_dragged_z;
    public static final int mtrl_card_elevation;
    public static final int mtrl_card_spacing;
    public static final int mtrl_chip_pressed_translation_z;
    public static final int mtrl_chip_text_size;
    /**
     * Three fields, 2131166213 to 2131166215. Only the middle one, vertical_offset, is assigned in
     * the first part of the static block; the first and last are assigned in the second.
     */
    public static final int mtrl_exposed_dropdown_menu_popup_elevation;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding;
    /**
     * The 17 mtrl_extended_fab_ fields take 2131166216 to 2131166232, all in the first part of the
     * static block.
     */
    public static final int mtrl_extended_fab_bottom_padding;
    public static final int mtrl_extended_fab_corner_radius;
    public static final int mtrl_extended_fab_disabled_elevation;
    public static final int mtrl_extended_fab_disabled_translation_z;
    public static final int mtrl_extended_fab_elevation;
    public static final int mtrl_extended_fab_end_padding;
    public static final int mtrl_extended_fab_end_padding_icon;
    public static final int mtrl_extended_fab_icon_size;
    public static final int mtrl_extended_fab_icon_text_spacing;
    public static final int mtrl_extended_fab_min_height;
    public static final int mtrl_extended_fab_min_width;
    public static final int mtrl_extended_fab_start_padding;
    public static final int mtrl_extended_fab_start_padding_icon;
    public static final int mtrl_extended_fab_top_padding;
    public static final int mtrl_extended_fab_translation_z_base;
    public static final int mtrl_extended_fab_translation_z_hovered_focused;
    public static final int mtrl_extended_fab_translation_z_pressed;
    /**
     * Four fields, 2131166233 to 2131166236. They share no values with the design_fab_ or
     * mtrl_extended_fab_ runs.
     */
    public static final int mtrl_fab_elevation;
    public static final int mtrl_fab_min_touch_target;
    public static final int mtrl_fab_translation_z_hovered_focused;
    public static final int mtrl_fab_translation_z_pressed;
    /**
     * high_ripple_ takes 2131166237 to 2131166240, large_touch_target 2131166241, low_ripple_
     * 2131166242 to 2131166245 and min_touch_target_size 2131166246. The names sort as high,
     * large, low, min.
     */
    public static final int mtrl_high_ripple_default_alpha;
    public static final int mtrl_high_ripple_focused_alpha;
    public static final int mtrl_high_ripple_hovered_alpha;
    public static final int mtrl_high_ripple_pressed_alpha;
    public static final int mtrl_large_touch_target;
    public static final int mtrl_low_ripple_default_alpha;
    public static final int mtrl_low_ripple_focused_alpha;
    public static final int mtrl_low_ripple_hovered_alpha;
    public static final int mtrl_low_ripple_pressed_alpha;
    public static final int mtrl_min_touch_target_size;
    /**
     * Six mtrl_navigation_ fields, 2131166247 to 2131166252.
     */
    public static final int mtrl_navigation_elevation;
    public static final int mtrl_navigation_item_horizontal_padding;
    public static final int mtrl_navigation_item_icon_padding;
    public static final int mtrl_navigation_item_icon_size;
    public static final int mtrl_navigation_item_shape_horizontal_margin;
    public static final int mtrl_navigation_item_shape_vertical_margin;
    /**
     * Three fields, 2131166253 to 2131166255. small_component, the highest, is assigned in the
     * second part of the static block.
     */
    public static final int mtrl_shape_corner_size_large_component;
    public static final int mtrl_shape_corner_size_medium_component;
    public static final int mtrl_shape_corner_size_small_component;
    /**
     * Four mtrl_snackbar_ fields, 2131166256 to 2131166259. background_corner_radius, 2131166257,
     * is assigned in the second part of the static block.
     */
    public static final int mtrl_snackbar_action_text_color_alpha;
    public static final int mtrl_snackbar_background_corner_radius;
    public static final int mtrl_snackbar_background_overlay_color_alpha;
    public static final int mtrl_snackbar_margin;
    /**
     * Takes 2131166260, between the mtrl_snackbar_ and mtrl_textinput_ runs.
     */
    public static final int mtrl_switch_thumb_elevation;
    /**
     * Eight mtrl_textinput_ fields, 2131166261 to 2131166268. label_cutout_padding and both
     * stroke_width fields (2131166263 to 2131166265) are assigned in the second part of the static
     * block.
     */
    public static final int mtrl_textinput_box_corner_radius_medium;
    public static final int mtrl_textinput_box_corner_radius_small;
    public static final int mtrl_textinput_box_label_cutout_padding;
    public static final int mtrl_textinput_box_stroke_width_default;
    public static final int mtrl_textinput_box_stroke_width_focused;
    public static final int mtrl_textinput_end_icon_margin_start;
    public static final int mtrl_textinput_outline_box_expanded_padding;
    public static final int mtrl_textinput_start_icon_margin_end;
    /**
     * Takes 2131166269, the last value of the mtrl_ run; the notification_ run starts right after
     * it at 2131166270.
     */
    public static final int mtrl_toolbar_default_height;
    /**
     * Fifteen notification_ fields take 2131166270 to 2131166284. The next field takes 2131166295,
     * so the ten values 2131166285 to 2131166294 belong to no field.
     */
    public static final int notification_action_icon_size;
    public static final int notification_action_text_size;
    public static final int notification_big_circle_margin;
    public static final int notification_content_margin_start;
    public static final int notification_large_icon_height;
    public static final int notification_large_icon_width;
    public static final int notification_main_column_padding_top;
    public static final int notification_media_narrow_margin;
    public static final int notification_right_icon_size;
    public static final int notification_right_side_padding_top;
    public static final int notification_small_icon_background_padding;
    public static final int notification_small_icon_size_as_large;
    public static final int notification_subtext_size;
    public static final int notification_top_pad;
    public static final int notification_top_pad_large_text;
    /**
     * Takes 2131166295; 2131166296 belongs to no field.
     */
    public static final int test_mtrl_calendar_day_cornerSize;
    /**
     * Eight tooltip_ fields, 2131166297 to 2131166304. The last, tooltip_y_offset_touch, holds the
     * highest value in the class, 16317343 below Integer.MAX_VALUE (2147483647), so all values are
     * positive and fit in int.
     */
    public static final int tooltip_corner_radius;
    public static final int tooltip_horizontal_padding;
    public static final int tooltip_margin;
    public static final int tooltip_precise_anchor_extra_offset;
    public static final int tooltip_precise_anchor_threshold;
    public static final int tooltip_vertical_padding;
    public static final int tooltip_y_offset_non_touch;
    public static final int tooltip_y_offset_touch;

    static {
        // Runs once, when the class is first initialized, and the JVM makes other threads wait
        // until it finishes, so none can read a field before its assignment. Java requires each of
        // the 326 blank finals to be assigned exactly once here; a missing or repeated assignment
        // fails to compile. Every right side is a literal and no line reads another field, so the
        // order of lines does not affect any result. These first 291 lines follow declaration
        // order and skip the 35 fields set in the second part.
        abc_action_bar_content_inset_material = 2131165946;
        abc_action_bar_content_inset_with_nav = 2131165947;
        abc_action_bar_default_height_material = 2131165948;
        abc_action_bar_default_padding_end_material = 2131165949;
        abc_action_bar_default_padding_start_material = 2131165950;
        abc_action_bar_elevation_material = 2131165951;
        abc_action_bar_icon_vertical_padding_material = 2131165952;
        abc_action_bar_overflow_padding_end_material = 2131165953;
        abc_action_bar_overflow_padding_start_material = 2131165954;
        abc_action_bar_stacked_max_height = 2131165955;
        abc_action_bar_stacked_tab_max_width = 2131165956;
        abc_action_bar_subtitle_bottom_margin_material = 2131165957;
        abc_action_bar_subtitle_top_margin_material = 2131165958;
        abc_action_button_min_height_material = 2131165959;
        abc_action_button_min_width_material = 2131165960;
        abc_action_button_min_width_overflow_material = 2131165961;
        abc_alert_dialog_button_bar_height = 2131165962;
        abc_alert_dialog_button_dimen = 2131165963;
        abc_button_inset_horizontal_material = 2131165964;
        abc_button_inset_vertical_material = 2131165965;
        abc_button_padding_horizontal_material = 2131165966;
        abc_button_padding_vertical_material = 2131165967;
        abc_cascading_menus_min_smallest_width = 2131165968;
        abc_config_prefDialogWidth = 2131165969;
        abc_control_corner_material = 2131165970;
        abc_control_inset_material = 2131165971;
        abc_control_padding_material = 2131165972;
        abc_dialog_corner_radius_material = 2131165973;
        abc_dialog_fixed_height_major = 2131165974;
        abc_dialog_fixed_height_minor = 2131165975;
        abc_dialog_fixed_width_major = 2131165976;
        abc_dialog_fixed_width_minor = 2131165977;
        abc_dialog_list_padding_bottom_no_buttons = 2131165978;
        abc_dialog_list_padding_top_no_title = 2131165979;
        abc_dialog_min_width_major = 2131165980;
        abc_dialog_min_width_minor = 2131165981;
        abc_dialog_padding_material = 2131165982;
        abc_dialog_padding_top_material = 2131165983;
        abc_dialog_title_divider_material = 2131165984;
        abc_disabled_alpha_material_dark = 2131165985;
        abc_disabled_alpha_material_light = 2131165986;
        abc_dropdownitem_icon_width = 2131165987;
        abc_dropdownitem_text_padding_left = 2131165988;
        abc_dropdownitem_text_padding_right = 2131165989;
        abc_edit_text_inset_bottom_material = 2131165990;
        abc_edit_text_inset_horizontal_material = 2131165991;
        abc_edit_text_inset_top_material = 2131165992;
        abc_floating_window_z = 2131165993;
        abc_list_item_height_large_material = 2131165994;
        abc_list_item_height_material = 2131165995;
        abc_list_item_height_small_material = 2131165996;
        abc_list_item_padding_horizontal_material = 2131165997;
        abc_panel_menu_list_width = 2131165998;
        abc_progress_bar_height_material = 2131165999;
        abc_search_view_preferred_height = 2131166000;
        abc_search_view_preferred_width = 2131166001;
        abc_seekbar_track_background_height_material = 2131166002;
        abc_seekbar_track_progress_height_material = 2131166003;
        abc_select_dialog_padding_start_material = 2131166004;
        abc_switch_padding = 2131166005;
        abc_text_size_body_1_material = 2131166006;
        abc_text_size_body_2_material = 2131166007;
        abc_text_size_button_material = 2131166008;
        abc_text_size_caption_material = 2131166009;
        abc_text_size_display_1_material = 2131166010;
        abc_text_size_display_2_material = 2131166011;
        abc_text_size_display_3_material = 2131166012;
        abc_text_size_display_4_material = 2131166013;
        abc_text_size_headline_material = 2131166014;
        abc_text_size_large_material = 2131166015;
        abc_text_size_medium_material = 2131166016;
        abc_text_size_menu_header_material = 2131166017;
        abc_text_size_menu_material = 2131166018;
        abc_text_size_small_material = 2131166019;
        abc_text_size_subhead_material = 2131166020;
        abc_text_size_subtitle_material_toolbar = 2131166021;
        abc_text_size_title_material = 2131166022;
        abc_text_size_title_material_toolbar = 2131166023;
        // The values jump from 2131166024 here to 2131166030 on the next line; no field anywhere
        // takes the five values between.
        action_bar_size = 2131166024;
        appcompat_dialog_background_inset = 2131166030;
        cardview_compat_inset_shadow = 2131166040;
        cardview_default_elevation = 2131166041;
        cardview_default_radius = 2131166042;
        compat_button_inset_horizontal_material = 2131166043;
        compat_button_inset_vertical_material = 2131166044;
        compat_button_padding_horizontal_material = 2131166045;
        compat_button_padding_vertical_material = 2131166046;
        compat_control_corner_material = 2131166047;
        compat_notification_large_icon_max_height = 2131166048;
        compat_notification_large_icon_max_width = 2131166049;
        // The next line jumps from 2131166050 to 2131166066. The 15 values between are not
        // dropped: the second part of this block assigns them to design_appbar_elevation and the
        // design_bottom_navigation_ and design_bottom_sheet_ fields.
        default_dimension = 2131166050;
        design_fab_border_width = 2131166066;
        design_fab_elevation = 2131166067;
        design_fab_image_size = 2131166068;
        // Jumps from 2131166068 to 2131166071; the two values between go to design_fab_size_mini
        // and design_fab_size_normal further down.
        design_fab_translation_z_hovered_focused = 2131166071;
        design_fab_translation_z_pressed = 2131166072;
        design_navigation_elevation = 2131166073;
        design_navigation_icon_padding = 2131166074;
        // Jumps from 2131166074 to 2131166076; 2131166075 goes to design_navigation_icon_size
        // below.
        design_navigation_item_horizontal_padding = 2131166076;
        design_navigation_item_icon_padding = 2131166077;
        design_navigation_max_width = 2131166078;
        design_navigation_padding_bottom = 2131166079;
        design_navigation_separator_vertical_padding = 2131166080;
        design_snackbar_action_inline_max_width = 2131166081;
        design_snackbar_action_text_color_alpha = 2131166082;
        design_snackbar_background_corner_radius = 2131166083;
        design_snackbar_elevation = 2131166084;
        design_snackbar_extra_spacing_horizontal = 2131166085;
        design_snackbar_max_width = 2131166086;
        design_snackbar_min_width = 2131166087;
        design_snackbar_padding_horizontal = 2131166088;
        // Jumps from 2131166088 to 2131166091; the two design_snackbar_padding_vertical fields get
        // the values between further down.
        design_snackbar_text_size = 2131166091;
        design_tab_max_width = 2131166092;
        design_tab_scrollable_min_width = 2131166093;
        design_tab_text_size = 2131166094;
        design_tab_text_size_2line = 2131166095;
        // 2131166096 goes to design_textinput_caption_translate_y below, 2131166097 to no field,
        // and the run resumes here at 2131166098.
        disabled_alpha_material_dark = 2131166098;
        disabled_alpha_material_light = 2131166099;
        // 2131166100, between the two neighbours, is held by no field.
        fastscroll_default_thickness = 2131166101;
        fastscroll_margin = 2131166102;
        fastscroll_minimum_range = 2131166103;
        highlight_alpha_material_colored = 2131166104;
        highlight_alpha_material_dark = 2131166105;
        highlight_alpha_material_light = 2131166106;
        hint_alpha_material_dark = 2131166107;
        hint_alpha_material_light = 2131166108;
        hint_pressed_alpha_material_dark = 2131166109;
        hint_pressed_alpha_material_light = 2131166110;
        item_touch_helper_max_drag_scroll_per_frame = 2131166111;
        item_touch_helper_swipe_escape_max_velocity = 2131166112;
        item_touch_helper_swipe_escape_velocity = 2131166113;
        // Jumps from 2131166113 to 2131166119; the five values between are held by no field in
        // either part of the block.
        material_emphasis_disabled = 2131166119;
        material_emphasis_high_type = 2131166120;
        material_emphasis_medium = 2131166121;
        material_text_view_test_line_height = 2131166122;
        material_text_view_test_line_height_override = 2131166123;
        // 2131166124 is skipped and held by no field.
        mtrl_alert_dialog_background_inset_bottom = 2131166125;
        mtrl_alert_dialog_background_inset_end = 2131166126;
        mtrl_alert_dialog_background_inset_start = 2131166127;
        mtrl_alert_dialog_background_inset_top = 2131166128;
        mtrl_alert_dialog_picker_background_inset = 2131166129;
        // Jumps from 2131166129 to 2131166134; 2131166130 to 2131166133, and also 2131166135, go
        // to mtrl_badge_ fields in the second part of the block.
        mtrl_badge_text_size = 2131166134;
        // 2131166137, between this line and the next, is assigned to
        // mtrl_bottomappbar_fab_bottom_margin further down.
        mtrl_bottomappbar_fabOffsetEndMode = 2131166136;
        mtrl_bottomappbar_fab_cradle_margin = 2131166138;
        mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166139;
        mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166140;
        mtrl_bottomappbar_height = 2131166141;
        mtrl_btn_corner_radius = 2131166142;
        mtrl_btn_dialog_btn_min_width = 2131166143;
        mtrl_btn_disabled_elevation = 2131166144;
        mtrl_btn_disabled_z = 2131166145;
        mtrl_btn_elevation = 2131166146;
        mtrl_btn_focused_z = 2131166147;
        mtrl_btn_hovered_z = 2131166148;
        mtrl_btn_icon_btn_padding_left = 2131166149;
        mtrl_btn_icon_padding = 2131166150;
        mtrl_btn_inset = 2131166151;
        mtrl_btn_letter_spacing = 2131166152;
        mtrl_btn_padding_bottom = 2131166153;
        mtrl_btn_padding_left = 2131166154;
        mtrl_btn_padding_right = 2131166155;
        mtrl_btn_padding_top = 2131166156;
        mtrl_btn_pressed_z = 2131166157;
        mtrl_btn_stroke_size = 2131166158;
        mtrl_btn_text_btn_icon_padding = 2131166159;
        mtrl_btn_text_btn_padding_left = 2131166160;
        mtrl_btn_text_btn_padding_right = 2131166161;
        mtrl_btn_text_size = 2131166162;
        mtrl_btn_z = 2131166163;
        mtrl_calendar_action_height = 2131166164;
        mtrl_calendar_action_padding = 2131166165;
        mtrl_calendar_bottom_padding = 2131166166;
        mtrl_calendar_content_padding = 2131166167;
        mtrl_calendar_day_corner = 2131166168;
        // 2131166169, skipped here, goes to mtrl_calendar_day_height below.
        mtrl_calendar_day_horizontal_padding = 2131166170;
        mtrl_calendar_day_today_stroke = 2131166171;
        mtrl_calendar_day_vertical_padding = 2131166172;
        mtrl_calendar_day_width = 2131166173;
        mtrl_calendar_days_of_week_height = 2131166174;
        mtrl_calendar_dialog_background_inset = 2131166175;
        mtrl_calendar_header_content_padding = 2131166176;
        mtrl_calendar_header_content_padding_fullscreen = 2131166177;
        mtrl_calendar_header_divider_thickness = 2131166178;
        mtrl_calendar_header_height = 2131166179;
        mtrl_calendar_header_height_fullscreen = 2131166180;
        mtrl_calendar_header_selection_line_height = 2131166181;
        mtrl_calendar_header_text_padding = 2131166182;
        mtrl_calendar_header_toggle_margin_bottom = 2131166183;
        mtrl_calendar_header_toggle_margin_top = 2131166184;
        mtrl_calendar_landscape_header_width = 2131166185;
        mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166186;
        mtrl_calendar_month_horizontal_padding = 2131166187;
        mtrl_calendar_month_vertical_padding = 2131166188;
        mtrl_calendar_navigation_bottom_padding = 2131166189;
        mtrl_calendar_navigation_height = 2131166190;
        mtrl_calendar_navigation_top_padding = 2131166191;
        mtrl_calendar_pre_l_text_clip_padding = 2131166192;
        mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166193;
        mtrl_calendar_selection_text_baseline_to_bottom = 2131166194;
        mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166195;
        mtrl_calendar_selection_text_baseline_to_top = 2131166196;
        mtrl_calendar_text_input_padding_top = 2131166197;
        mtrl_calendar_title_baseline_to_top = 2131166198;
        mtrl_calendar_title_baseline_to_top_fullscreen = 2131166199;
        mtrl_calendar_year_corner = 2131166200;
        mtrl_calendar_year_height = 2131166201;
        mtrl_calendar_year_horizontal_padding = 2131166202;
        mtrl_calendar_year_vertical_padding = 2131166203;
        mtrl_calendar_year_width = 2131166204;
        mtrl_card_checked_icon_margin = 2131166205;
        mtrl_card_checked_icon_size = 2131166206;
        mtrl_card_corner_radius = 2131166207;
        mtrl_card_dragged_z = 2131166208;
        mtrl_card_elevation = 2131166209;
        mtrl_card_spacing = 2131166210;
        mtrl_chip_pressed_translation_z = 2131166211;
        mtrl_chip_text_size = 2131166212;
        // This line holds 2131166214; the neighbours 2131166213 and 2131166215 go to the other two
        // mtrl_exposed_dropdown_menu_popup_ fields further down.
        mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166214;
        mtrl_extended_fab_bottom_padding = 2131166216;
        mtrl_extended_fab_corner_radius = 2131166217;
        mtrl_extended_fab_disabled_elevation = 2131166218;
        mtrl_extended_fab_disabled_translation_z = 2131166219;
        mtrl_extended_fab_elevation = 2131166220;
        mtrl_extended_fab_end_padding = 2131166221;
        mtrl_extended_fab_end_padding_icon = 2131166222;
        mtrl_extended_fab_icon_size = 2131166223;
        mtrl_extended_fab_icon_text_spacing = 2131166224;
        mtrl_extended_fab_min_height = 2131166225;
        mtrl_extended_fab_min_width = 2131166226;
        mtrl_extended_fab_start_padding = 2131166227;
        mtrl_extended_fab_start_padding_icon = 2131166228;
        mtrl_extended_fab_top_padding = 2131166229;
        mtrl_extended_fab_translation_z_base = 2131166230;
        mtrl_extended_fab_translation_z_hovered_focused = 2131166231;
        mtrl_extended_fab_translation_z_pressed = 2131166232;
        mtrl_fab_elevation = 2131166233;
        mtrl_fab_min_touch_target = 2131166234;
        mtrl_fab_translation_z_hovered_focused = 2131166235;
        mtrl_fab_translation_z_pressed = 2131166236;
        mtrl_high_ripple_default_alpha = 2131166237;
        mtrl_high_ripple_focused_alpha = 2131166238;
        mtrl_high_ripple_hovered_alpha = 2131166239;
        mtrl_high_ripple_pressed_alpha = 2131166240;
        mtrl_large_touch_target = 2131166241;
        mtrl_low_ripple_default_alpha = 2131166242;
        mtrl_low_ripple_focused_alpha = 2131166243;
        mtrl_low_ripple_hovered_alpha = 2131166244;
        mtrl_low_ripple_pressed_alpha = 2131166245;
        mtrl_min_touch_target_size = 2131166246;
        mtrl_navigation_elevation = 2131166247;
        mtrl_navigation_item_horizontal_padding = 2131166248;
        mtrl_navigation_item_icon_padding = 2131166249;
        mtrl_navigation_item_icon_size = 2131166250;
        mtrl_navigation_item_shape_horizontal_margin = 2131166251;
        mtrl_navigation_item_shape_vertical_margin = 2131166252;
        mtrl_shape_corner_size_large_component = 2131166253;
        mtrl_shape_corner_size_medium_component = 2131166254;
        // 2131166255 before this line and 2131166257 after it are assigned in the second part of
        // the block.
        mtrl_snackbar_action_text_color_alpha = 2131166256;
        mtrl_snackbar_background_overlay_color_alpha = 2131166258;
        mtrl_snackbar_margin = 2131166259;
        mtrl_switch_thumb_elevation = 2131166260;
        mtrl_textinput_box_corner_radius_medium = 2131166261;
        mtrl_textinput_box_corner_radius_small = 2131166262;
        // Jumps from 2131166262 to 2131166266; the three values between go to the
        // mtrl_textinput_box_ fields at the end of the block.
        mtrl_textinput_end_icon_margin_start = 2131166266;
        mtrl_textinput_outline_box_expanded_padding = 2131166267;
        mtrl_textinput_start_icon_margin_end = 2131166268;
        mtrl_toolbar_default_height = 2131166269;
        notification_action_icon_size = 2131166270;
        notification_action_text_size = 2131166271;
        notification_big_circle_margin = 2131166272;
        notification_content_margin_start = 2131166273;
        notification_large_icon_height = 2131166274;
        notification_large_icon_width = 2131166275;
        notification_main_column_padding_top = 2131166276;
        notification_media_narrow_margin = 2131166277;
        notification_right_icon_size = 2131166278;
        notification_right_side_padding_top = 2131166279;
        notification_small_icon_background_padding = 2131166280;
        notification_small_icon_size_as_large = 2131166281;
        notification_subtext_size = 2131166282;
        notification_top_pad = 2131166283;
        notification_top_pad_large_text = 2131166284;
        // Jumps from 2131166284 to 2131166295; the ten values between belong to no field.
        test_mtrl_calendar_day_cornerSize = 2131166295;
        // 2131166296 is held by no field.
        tooltip_corner_radius = 2131166297;
        tooltip_horizontal_padding = 2131166298;
        tooltip_margin = 2131166299;
        tooltip_precise_anchor_extra_offset = 2131166300;
        tooltip_precise_anchor_threshold = 2131166301;
        tooltip_vertical_padding = 2131166302;
        tooltip_y_offset_non_touch = 2131166303;
        tooltip_y_offset_touch = 2131166304;

        // The remaining 35 fields are set here. Each value falls into a gap left by the lines
        // above, so together the two parts give 326 distinct values; an assignment can move
        // between the parts without changing anything.
        design_appbar_elevation = 2131166051;

        // Three values, 2131166052 to 2131166054, directly after design_appbar_elevation.
        design_bottom_navigation_active_item_max_width = 2131166052;
        design_bottom_navigation_active_item_min_width = 2131166053;
        design_bottom_navigation_active_text_size = 2131166054;

        // 2131166055 sits between the active_text_size and height fields by name, and so by value.
        design_bottom_navigation_elevation = 2131166055;

        // Seven values, 2131166056 to 2131166062, close the design_bottom_navigation_ run.
        design_bottom_navigation_height = 2131166056;
        design_bottom_navigation_icon_size = 2131166057;
        design_bottom_navigation_item_max_width = 2131166058;
        design_bottom_navigation_item_min_width = 2131166059;
        design_bottom_navigation_margin = 2131166060;
        design_bottom_navigation_shadow_height = 2131166061;
        design_bottom_navigation_text_size = 2131166062;

        // This and the next two lines give 2131166063 to 2131166065, filling the last of the
        // 15-value gap that the first part left after default_dimension.
        design_bottom_sheet_elevation = 2131166063;

        design_bottom_sheet_modal_elevation = 2131166064;

        design_bottom_sheet_peek_height_min = 2131166065;
        // Fill 2131166069 and 2131166070 between design_fab_image_size (2131166068) and
        // design_fab_translation_z_hovered_focused (2131166071).
        design_fab_size_mini = 2131166069;
        design_fab_size_normal = 2131166070;
        // Fills 2131166075 between design_navigation_icon_padding and
        // design_navigation_item_horizontal_padding.
        design_navigation_icon_size = 2131166075;
        // Fill 2131166089 and 2131166090 between design_snackbar_padding_horizontal and
        // design_snackbar_text_size.
        design_snackbar_padding_vertical = 2131166089;
        design_snackbar_padding_vertical_2lines = 2131166090;
        // Fills 2131166096; 2131166097 stays unassigned in both parts.
        design_textinput_caption_translate_y = 2131166096;
        // Four values, 2131166130 to 2131166133, then 2131166135 two lines down;
        // mtrl_badge_text_size already holds 2131166134 from the first part.
        mtrl_badge_horizontal_edge_offset = 2131166130;
        mtrl_badge_long_text_horizontal_padding = 2131166131;
        mtrl_badge_radius = 2131166132;
        mtrl_badge_text_horizontal_edge_offset = 2131166133;
        mtrl_badge_with_text_radius = 2131166135;
        // Fills 2131166137 between mtrl_bottomappbar_fabOffsetEndMode and
        // mtrl_bottomappbar_fab_cradle_margin.
        mtrl_bottomappbar_fab_bottom_margin = 2131166137;
        // Fills 2131166169 between mtrl_calendar_day_corner and
        // mtrl_calendar_day_horizontal_padding.
        mtrl_calendar_day_height = 2131166169;
        // Fill 2131166213 and 2131166215 on either side of
        // mtrl_exposed_dropdown_menu_popup_vertical_offset.
        mtrl_exposed_dropdown_menu_popup_elevation = 2131166213;
        mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166215;
        // Fill 2131166255 and 2131166257, on either side of mtrl_snackbar_action_text_color_alpha
        // at 2131166256.
        mtrl_shape_corner_size_small_component = 2131166255;
        mtrl_snackbar_background_corner_radius = 2131166257;
        // The last three values, 2131166263 to 2131166265; once these run, all 326 fields hold
        // their values and class initialization is complete.
        mtrl_textinput_box_label_cutout_padding = 2131166263;
        mtrl_textinput_box_stroke_width_default = 2131166264;
        mtrl_textinput_box_stroke_width_focused = 2131166265;
    }
}
