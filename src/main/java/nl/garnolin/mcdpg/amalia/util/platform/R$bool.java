/*
 * Holds static int resource ids for four boolean resources, including is_tablet, read by field
 * name.
 */
package nl.garnolin.mcdpg.amalia.util.platform;

public abstract class R$bool {
    public static int abc_action_bar_embed_tabs = 2131034112;
    public static int abc_config_actionMenuItemAllCaps = 2131034113;
    public static int is_tablet = 2131034126;
    public static int mtrl_btn_textappearance_all_caps = 2131034128;
}
