/*
 * Holds int ids that link views in inflated layouts to the code that finds them with findViewById.
 * Each value has to equal the id the resource build gave that view, or the lookup returns null or
 * a different view. As constant static final ints, these values are copied into the classes that
 * use them at compile time, so changing one means rebuilding those classes too. TimePicker uses
 * hour, minute and seconds, and DelayPickerDialog uses timePicker.
 */
package app.ui.resources;

public final class ViewIds {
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
    public static final int activity_chooser_view_content = 2131361944;
    public static final int actions = 2131361940;
    public static final int add = 2131361946;
    public static final int alertTitle = 2131361966;
    public static final int async = 2131361991;
    public static final int blocking = 2131362035;
    public static final int bottom = 2131362039;
    public static final int buttonPanel = 2131362117;
    public static final int calendar = 2131362123;
    public static final int checkbox = 2131362149;    
    public static final int chronometer = 2131362161;
    public static final int content = 2131362208;
    public static final int contentPanel = 2131362211;
    public static final int custom = 2131362236;
    public static final int customPanel = 2131362237;
    public static final int date = 2131362240;
	public static final int datePicker = 2131362242;
    public static final int decor_content_parent = 2131362250;
    public static final int default_activity_button = 2131362251;
    public static final int delay = 2131362252;	
    public static final int edit_query = 2131362290;
    public static final int end = 2131362313;
    public static final int expand_activities_button = 2131362355;
    public static final int expanded_menu = 2131362356;
    public static final int forever = 2131362402;
    public static final int group_divider = 2131362419;
    public static final int home = 2131362432;
    /**
     * TimePicker's constructor finds its hour picker by this id in the time_picker_widget layout
     * and stores it as a NumberPicker, so that layout needs a NumberPicker with this id. A view of
     * another type fails the cast, and a missing view gives null, which fails when the change
     * listener is set.
     */
    public static final int hour = 2131362438;
    public static final int icon = 2131362439;
    public static final int icon_group = 2131362441;
    public static final int image = 2131362444;
    public static final int info = 2131362491;
    public static final int italic = 2131362494;
    public static final int left = 2131362514;
    public static final int line1 = 2131362519;
    public static final int line3 = 2131362520;
    public static final int listMode = 2131362533;
    public static final int list_item = 2131362536;
    public static final int message = 2131362557;
    /**
     * The same rule holds for the minute picker, whose range TimePicker sets to 0–59 and formats
     * with two digits.
     */
    public static final int minute = 2131362562;
    public static final int multiply = 2131362605;
    public static final int none = 2131362637;
    public static final int normal = 2131362638;
    public static final int notification_background = 2131362641;
    public static final int notification_main_column = 2131362642;
    public static final int notification_main_column_container = 2131362643;
	public static final int parentPanel = 2131362695;
    public static final int progress_circular = 2131362751;
    public static final int progress_horizontal = 2131362752;
    public static final int radio = 2131362767;
    public static final int right = 2131362844;
    public static final int right_icon = 2131362845;
    public static final int right_side = 2131362846;
    public static final int screen = 2131362866;
    public static final int scrollIndicatorDown = 2131362868;
    public static final int scrollIndicatorUp = 2131362869;
    public static final int scrollView = 2131362870;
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
    /**
     * The same rule holds for the seconds picker, which is also set to 0–59 and formatted with two
     * digits; without it, TimePicker's constructor fails.
     */
    public static final int seconds = 2131362889;
    public static final int select_dialog_listview = 2131362907;
    public static final int shortcut = 2131362941;
    public static final int spacer = 2131362960;
    public static final int spinner = 2131362961;
    public static final int split_action_bar = 2131362963;
    public static final int src_atop = 2131362966;
    public static final int src_in = 2131362967;
    public static final int src_over = 2131362968;
    public static final int start = 2131362970;
    public static final int submenuarrow = 2131362978;
    public static final int submit_area = 2131362980;
    public static final int tabMode = 2131362995;
    public static final int tag_transition_group = 2131363002;
    public static final int tag_unhandled_key_event_manager = 2131363003;
    public static final int tag_unhandled_key_listeners = 2131363004;
    public static final int text = 2131363018;
    public static final int text2 = 2131363019;
    public static final int textSpacerNoButtons = 2131363021;
    public static final int textSpacerNoTitle = 2131363022;
    public static final int time = 2131363087;
    /**
     * DelayPickerDialog finds the TimePicker in its dialog layout by this id and casts the result,
     * so the view carrying this id has to be a TimePicker.
     */
    public static final int timePicker = 2131363090;
    public static final int title = 2131363101;
    public static final int titleDividerNoCustom = 2131363102;
    public static final int title_template = 2131363105;
    public static final int top = 2131363108;
    public static final int topPanel = 2131363111;
    public static final int uniform = 2131363223;
    public static final int up = 2131363226;       
    public static final int wrap_content = 2131363281;
}
