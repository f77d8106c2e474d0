/*
 * Maps the code's names for view ids to R.id values, passed to findViewById on a view inflated
 * from the matching layout; a lookup in a view that lacks the id returns null. Beyond the
 * equalizer page, the entries cover the bass and virtualizer controls, the visualizer panel and
 * the option_ dialog views. A second ViewIds class in app.resids shares the simple name, so the
 * import decides which one a file reads.
 */
package app.res.dimens;

import musicplayer.audio.R;

/** View ids of the home equalizer page and its preset dialogs, under the names its code uses. */
public final class ViewIds {
    private ViewIds() {
    }

    public static final int bezierViewId = R.id.bezier_view;
    public static final int bandContainerId = R.id.eqContainerLayout;
    public static final int bandScrollViewId = R.id.eqHorizontalScrollView;
    public static final int presetNameViewId = R.id.tv_preset;
    public static final int disabledOverlayId = R.id.eq_disable_cover;
    public static final int saveButtonId = R.id.tv_equalizer_save;
    public static final int enableSwitchId = R.id.switch_eq;
    /**
     * presetList and preset_list are different ids, rv_preset and rv_visualizer_presets, so using
     * one in a layout that holds only the other returns null.
     */
    public static final int presetList = R.id.rv_preset;
    public static final int presetNameInput = R.id.et_preset_name;
    public static final int cancelButton = R.id.tv_preset_cancel;
    public static final int confirmButton = R.id.tv_preset_confirm;
    public static final int deleteButton = R.id.tv_preset_delete;
    public static final int saveDialogContainer = R.id.ll_save_preset;
    public static final int editDialogContainer = R.id.ll_edit_preset;
    public static final int editDialogTitle = R.id.tv_preset_title;
    public static final int editDialogDivider = R.id.v_preset_line;
    public static final int presetLabelId = R.id.tv_sound_preset;
    /**
     * The bass and virtualizer ids come as matching sets of switch, arc, rotate view and title,
     * one set per control.
     */
    public static final int bassSwitchId = R.id.switch_bass;
    public static final int virtualizerSwitchId = R.id.switch_virtualizer;
    public static final int bassArcId = R.id.arc_bass;
    public static final int bassRotateId = R.id.rotate_bass;
    public static final int bassTitleId = R.id.tv_bass;
    public static final int virtualizerArcId = R.id.arc_virtualizer;
    public static final int virtualizerRotateId = R.id.rotate_virtualizer;
    public static final int virtualizerTitleId = R.id.tv_virtualizer;
    public static final int preset_list = R.id.rv_visualizer_presets;
    public static final int visualizer_panel = R.id.visualizer_panel;
    public static final int visualizer_container = R.id.visualizer_container;
    public static final int switch_button = R.id.iv_visualizer_switch;
    public static final int menu_button = R.id.iv_visualizer_menu;
    public static final int preset_title = R.id.tv_visualizer_preset;
    public static final int preset_item = R.id.rl_visualizer_preset;
    /**
     * subtitleText and titleText here are view ids, while ResColor.subtitleText is a colour id;
     * both are ints, so the compiler will not catch one passed for the other.
     */
    public static final int backgroundLayout = R.id.option_background;
    public static final int titleText = R.id.option_title;
    public static final int subtitleText = R.id.option_subtitle;
    public static final int messageText = R.id.option_message;
    public static final int leftButton = R.id.option_left;
    public static final int rightButton = R.id.option_right;
}
