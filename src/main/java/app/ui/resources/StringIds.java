/*
 * Holds int ids of string resources, which are read at run time through calls such as
 * Context.getText. Each value has to equal the id the resource build gave that string, or the
 * lookup returns a different string or throws Resources.NotFoundException. As constant static
 * final ints, these values are copied into the classes that use them at compile time, so changing
 * one means rebuilding those classes too.
 */
package app.ui.resources;

public final class StringIds {

    public static final int abc_action_bar_home_description = 2131821167;
    public static final int abc_action_bar_up_description = 2131821168;
    public static final int abc_action_menu_overflow_description = 2131821169;
    public static final int abc_action_mode_done = 2131821170;
    public static final int abc_activity_chooser_view_see_all = 2131821171;
    public static final int abc_activitychooserview_choose_application = 2131821172;
    public static final int abc_capital_off = 2131821173;
    public static final int abc_capital_on = 2131821174;
    public static final int abc_menu_alt_shortcut_label = 2131821175;
    public static final int abc_menu_ctrl_shortcut_label = 2131821176;
    public static final int abc_menu_delete_shortcut_label = 2131821177;
    public static final int abc_menu_enter_shortcut_label = 2131821178;
    public static final int abc_menu_function_shortcut_label = 2131821179;
    public static final int abc_menu_meta_shortcut_label = 2131821180;
    public static final int abc_menu_shift_shortcut_label = 2131821181;
    public static final int abc_menu_space_shortcut_label = 2131821182;
    public static final int abc_menu_sym_shortcut_label = 2131821183;
    public static final int abc_prepend_shortcut_label = 2131821184;
    public static final int abc_search_hint = 2131821185;
    public static final int abc_searchview_description_clear = 2131821186;
    public static final int abc_searchview_description_query = 2131821187;
    public static final int abc_searchview_description_search = 2131821188;
    public static final int abc_searchview_description_submit = 2131821189;
    public static final int abc_searchview_description_voice = 2131821190;
    public static final int abc_shareactionprovider_share_with = 2131821191;
    public static final int abc_shareactionprovider_share_with_application = 2131821192;
    public static final int abc_toolbar_collapse_description = 2131821193;
    /**
     * Label of the negative button in DelayPickerDialog; that button has no listener and only
     * closes the dialog.
     */
    public static final int dtpe_cancel = 2131821311;
    public static final int dtpe_date_picker_dialog_title = 2131821312;
    public static final int dtpe_date_time_done = 2131821313;
    public static final int dtpe_hour = 2131821314;
    public static final int dtpe_minute = 2131821315;
    public static final int dtpe_second = 2131821316;
    /**
     * Label of the positive button in DelayPickerDialog, which hands the chosen delay to the
     * callback.
     */
    public static final int dtpe_time_set = 2131821317;
    public static final int search_menu_title = 2131821503;
    public static final int status_bar_notification_info_overflow = 2131821520;
}
