/*
 * Holds int view ids as public static final constants in a final class that has no instance state.
 * PaymentActivity passes three of them to findViewById: card_form, button_pay and img_scan_card.
 * Those lookups find a view only if the layout inflated by setContentView
 * (R.layout.activity_payment from com.fenrenia.wallet) gives its views these same int values.
 * Across the class, every value is distinct and rises strictly in declaration order. Names are
 * sorted as strings, which is why accessibility_custom_action_10 comes before
 * accessibility_custom_action_2.
 */
package com.fenrenia.payment;

/**
 * Final, and only static fields are declared, so the class is read through its constants and never
 * extended.
 */
public final class ResourceIds {
    /**
     * Each field has a constant initializer, so Java copies the value into every class that reads
     * it at compile time; a changed value reaches PaymentActivity only once that class is
     * recompiled too.
     */
    public static final int accessibility_action_clickable_span = 2131361879;
    public static final int accessibility_custom_action_0 = 2131361880;
    public static final int accessibility_custom_action_1 = 2131361881;
    public static final int accessibility_custom_action_10 = 2131361882;
    public static final int accessibility_custom_action_11 = 2131361883;
    public static final int accessibility_custom_action_12 = 2131361884;
    public static final int accessibility_custom_action_13 = 2131361885;
    public static final int accessibility_custom_action_14 = 2131361886;
    public static final int accessibility_custom_action_15 = 2131361887;
    public static final int accessibility_custom_action_16 = 2131361888;
    public static final int accessibility_custom_action_17 = 2131361889;
    public static final int accessibility_custom_action_18 = 2131361890;
    public static final int accessibility_custom_action_19 = 2131361891;
    public static final int accessibility_custom_action_2 = 2131361892;
    public static final int accessibility_custom_action_20 = 2131361893;
    public static final int accessibility_custom_action_21 = 2131361894;
    public static final int accessibility_custom_action_22 = 2131361895;
    public static final int accessibility_custom_action_23 = 2131361896;
    public static final int accessibility_custom_action_24 = 2131361897;
    public static final int accessibility_custom_action_25 = 2131361898;
    public static final int accessibility_custom_action_26 = 2131361899;
    public static final int accessibility_custom_action_27 = 2131361900;
    public static final int accessibility_custom_action_28 = 2131361901;
    public static final int accessibility_custom_action_29 = 2131361902;
    public static final int accessibility_custom_action_3 = 2131361903;
    public static final int accessibility_custom_action_30 = 2131361904;
    public static final int accessibility_custom_action_31 = 2131361905;
    public static final int accessibility_custom_action_4 = 2131361906;
    public static final int accessibility_custom_action_5 = 2131361907;
    public static final int accessibility_custom_action_6 = 2131361908;
    public static final int accessibility_custom_action_7 = 2131361909;
    public static final int accessibility_custom_action_8 = 2131361910;
    public static final int accessibility_custom_action_9 = 2131361911;
    /**
     * PaymentActivity reaches its action bar through getSupportActionBar(), not by looking up this
     * id.
     */
    public static final int action_bar = 2131361922;
    public static final int action_bar_activity_content = 2131361923;
    public static final int action_bar_container = 2131361924;
    public static final int action_bar_root = 2131361925;
    public static final int action_bar_spinner = 2131361926;
    public static final int action_bar_subtitle = 2131361927;
    public static final int action_bar_title = 2131361928;
    public static final int action_container = 2131361929;
    public static final int action_context_bar = 2131361930;
    public static final int action_divider = 2131361931;
    public static final int action_image = 2131361932;
    public static final int action_menu_divider = 2131361933;
    public static final int action_menu_presenter = 2131361934;
    public static final int action_mode_bar = 2131361935;
    public static final int action_mode_bar_stub = 2131361936;
    public static final int action_mode_close_button = 2131361937;
    public static final int action_text = 2131361938;
    public static final int actions = 2131361940;
    public static final int activity_chooser_view_content = 2131361944;
    public static final int add = 2131361946;
    public static final int alertTitle = 2131361966;
    public static final int async = 2131361991;
    public static final int auto = 2131361993;
    public static final int barrier_title = 2131362031;
    public static final int blocking = 2131362035;
    public static final int bottom = 2131362039;
    /**
     * PaymentActivity reads the card number, cvv, expiry and cardholder name through CardForm
     * getters, not by finding any of these bt_card_form views itself.
     */
    public static final int bt_card_form_card_number = 2131362052;
    public static final int bt_card_form_card_number_icon = 2131362053;
    public static final int bt_card_form_cardholder_name = 2131362054;
    public static final int bt_card_form_cardholder_name_icon = 2131362055;
    public static final int bt_card_form_country_code = 2131362056;
    public static final int bt_card_form_cvv = 2131362057;
    public static final int bt_card_form_expiration = 2131362058;
    /**
     * setupCardForm passes false to mobileNumberRequired, and PaymentActivity never looks up this
     * id or the two mobile number ids after it.
     */
    public static final int bt_card_form_mobile_number = 2131362059;
    public static final int bt_card_form_mobile_number_explanation = 2131362060;
    public static final int bt_card_form_mobile_number_icon = 2131362061;
    /**
     * setupCardForm passes false to postalCodeRequired, and no postal code value is copied into
     * CardDetails in submitPayment.
     */
    public static final int bt_card_form_postal_code = 2131362062;
    public static final int bt_card_form_postal_code_icon = 2131362063;
    /**
     * The save-card choice reaches CardDetails through cardForm.isSaveCardCheckBoxChecked();
     * PaymentActivity does not look up this checkbox id directly.
     */
    public static final int bt_card_form_save_card_checkbox = 2131362064;
    /**
     * Expiry is read as separate month and year through getExpirationMonth and getExpirationYear,
     * and expirationRequired(true) keeps cardForm.isValid() false until it is filled in.
     */
    public static final int bt_expiration_date_sheet = 2131362065;
    public static final int bt_expiration_month_grid_view = 2131362066;
    public static final int bt_expiration_year_grid_view = 2131362067;
    public static final int buttonPanel = 2131362117;
    /**
     * Looked up in onCreate before setupCardForm runs. Its click listener calls submitPayment, the
     * form's submit listener calls performClick on it, and updatePayButtonState sets its enabled
     * flag from cardForm.isValid().
     */
    public static final int button_pay = 2131362120;
    /**
     * Looked up in setupCardForm and assigned straight to a CardForm field through the generic
     * findViewById. If the layout has no view with this id, the configuration chain that follows
     * runs on null and throws NullPointerException.
     */
    public static final int card_form = 2131362136;
    public static final int center = 2131362138;
    public static final int checkbox = 2131362149;
    public static final int checked = 2131362150;
    public static final int chronometer = 2131362161;
    public static final int container = 2131362206;
    public static final int content = 2131362208;
    public static final int contentPanel = 2131362211;
    public static final int coordinator = 2131362215;
    public static final int custom = 2131362236;
    public static final int customPanel = 2131362237;
    public static final int decor_content_parent = 2131362250;
    public static final int default_activity_button = 2131362251;
    public static final int design_bottom_sheet = 2131362258;
    public static final int design_menu_item_action_area = 2131362259;
    public static final int design_menu_item_action_area_stub = 2131362260;
    public static final int design_menu_item_text = 2131362261;
    public static final int design_navigation_view = 2131362262;
    public static final int dialog_button = 2131362265;
    public static final int edit_query = 2131362290;
    public static final int end = 2131362313;
    public static final int expand_activities_button = 2131362355;
    public static final int expanded_menu = 2131362356;
    public static final int fill = 2131362383;
    public static final int filled = 2131362387;
    public static final int fixed = 2131362397;
    public static final int forever = 2131362402;
    public static final int ghost_view = 2131362412;
    public static final int gone = 2131362415;
    public static final int group_divider = 2131362419;
    public static final int home = 2131362432;
    public static final int icon = 2131362439;
    public static final int icon_group = 2131362441;
    public static final int image = 2131362444;
    /**
     * Not passed to findViewById anywhere in PaymentActivity, so no code shown here changes this
     * view at runtime.
     */
    public static final int img_logo_fenrenia = 2131362476;
    /**
     * Looked up in setupCardForm. This view is made visible or GONE depending on
     * cardForm.isCardScanningAvailable().
     */
    public static final int img_scan_card = 2131362485;
    public static final int info = 2131362491;
    public static final int invisible = 2131362493;
    public static final int italic = 2131362494;
    public static final int item_touch_helper_previous_elevation = 2131362497;
    public static final int labeled = 2131362500;
    public static final int largeLabel = 2131362510;
    public static final int left = 2131362514;
    public static final int line1 = 2131362519;
    public static final int line3 = 2131362520;
    public static final int listMode = 2131362533;
    public static final int list_item = 2131362536;
    public static final int masked = 2131362552;
    public static final int message = 2131362557;
    public static final int mini = 2131362560;
    public static final int mtrl_child_content_container = 2131362593;
    public static final int mtrl_internal_children_alpha_tag = 2131362594;
    public static final int multiply = 2131362605;
    public static final int navigation_header_container = 2131362618;
    public static final int none = 2131362637;
    public static final int normal = 2131362638;
    public static final int notification_background = 2131362641;
    public static final int notification_main_column = 2131362642;
    public static final int notification_main_column_container = 2131362643;
    public static final int off = 2131362651;
    public static final int on = 2131362667;
    public static final int outline = 2131362686;
    public static final int packed = 2131362689;
    public static final int parallax = 2131362693;
    public static final int parent = 2131362694;
    public static final int parentPanel = 2131362695;
    public static final int parent_matrix = 2131362696;
    public static final int percent = 2131362710;
    public static final int pin = 2131362712;
    /**
     * The loading indicator in PaymentActivity is a ProgressDialog built in code with the message
     * "Loading....", not a view found by this id.
     */
    public static final int progress_circular = 2131362751;
    public static final int progress_horizontal = 2131362752;
    public static final int radio = 2131362767;
    public static final int right = 2131362844;
    public static final int right_icon = 2131362845;
    public static final int right_side = 2131362846;
    public static final int save_non_transition_alpha = 2131362860;
    public static final int screen = 2131362866;
    public static final int scrollIndicatorDown = 2131362868;
    public static final int scrollIndicatorUp = 2131362869;
    public static final int scrollView = 2131362870;
    public static final int scrollable = 2131362871;
    public static final int search_badge = 2131362875;
    public static final int search_bar = 2131362876;
    public static final int search_button = 2131362877;
    public static final int search_close_btn = 2131362878;
    public static final int search_edit_frame = 2131362879;
    public static final int search_go_btn = 2131362880;
    public static final int search_mag_icon = 2131362881;
    public static final int search_plate = 2131362882;
    public static final int search_src_text = 2131362883;
    public static final int search_voice_btn = 2131362885;
    public static final int select_dialog_listview = 2131362907;
    public static final int selected = 2131362909;
    public static final int shortcut = 2131362941;
    public static final int smallLabel = 2131362951;
    /**
     * PaymentActivity reports a payment error by returning it to the caller under the
     * "_errorMessage" extra, not by showing it on this screen.
     */
    public static final int snackbar_action = 2131362956;
    public static final int snackbar_text = 2131362957;
    public static final int spacer = 2131362960;
    public static final int split_action_bar = 2131362963;
    public static final int spread = 2131362964;
    public static final int spread_inside = 2131362965;
    public static final int src_atop = 2131362966;
    public static final int src_in = 2131362967;
    public static final int src_over = 2131362968;
    public static final int start = 2131362970;
    public static final int stretch = 2131362976;
    public static final int submenuarrow = 2131362978;
    public static final int submit_area = 2131362980;
    /**
     * PaymentActivity uses no tabs; like most constants here, this one is declared but not read in
     * the code shown.
     */
    public static final int tabMode = 2131362995;
    public static final int tag_accessibility_actions = 2131362997;
    public static final int tag_accessibility_clickable_spans = 2131362998;
    public static final int tag_accessibility_heading = 2131362999;
    public static final int tag_accessibility_pane_title = 2131363000;
    public static final int tag_screen_reader_focusable = 2131363001;
    public static final int tag_transition_group = 2131363002;
    public static final int tag_unhandled_key_event_manager = 2131363003;
    public static final int tag_unhandled_key_listeners = 2131363004;
    public static final int text = 2131363018;
    public static final int text2 = 2131363019;
    public static final int textSpacerNoButtons = 2131363021;
    public static final int textSpacerNoTitle = 2131363022;
    public static final int textinput_counter = 2131363069;
    public static final int textinput_error = 2131363070;
    public static final int textinput_helper_text = 2131363071;
    public static final int time = 2131363087;
    /**
     * The only screen-level label PaymentActivity sets is the card form's action label, passed
     * through actionLabel in setupCardForm.
     */
    public static final int title = 2131363101;
    public static final int titleDividerNoCustom = 2131363102;
    public static final int title_template = 2131363105;
    public static final int top = 2131363108;
    public static final int topPanel = 2131363111;
    public static final int touch_outside = 2131363121;
    public static final int transition_current_scene = 2131363130;
    public static final int transition_layout_save = 2131363131;
    public static final int transition_position = 2131363132;
    public static final int transition_scene_layoutid_cache = 2131363133;
    public static final int transition_transform = 2131363134;
    public static final int txt_powered_by = 2131363192;
    /**
     * PaymentActivity does not look up this id, so any text it shows comes from the layout rather
     * than from code.
     */
    public static final int txt_title = 2131363208;
    public static final int unchecked = 2131363220;
    public static final int uniform = 2131363223;
    public static final int unlabeled = 2131363225;
    public static final int up = 2131363226;
    public static final int view_offset_helper = 2131363246;
    /**
     * Not the same thing as View.VISIBLE, the int flag setupCardForm passes to setVisibility for
     * the scan control; this field is a view id in this table.
     */
    public static final int visible = 2131363249;
    public static final int wrap = 2131363280;
    /**
     * The last and largest value; a new constant placed after it keeps the order strictly rising
     * only if its value is larger still.
     */
    public static final int wrap_content = 2131363281;
}
