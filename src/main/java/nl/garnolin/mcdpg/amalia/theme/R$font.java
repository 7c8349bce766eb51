/*
 * Holds static int resource ids for six Roboto font weights, which other code reads by field name.
 */
package nl.garnolin.mcdpg.amalia.theme;

public abstract class R$font {
    public static int roboto_black = 2131296320;
    public static int roboto_bold = 2131296322;
    public static int roboto_light = 2131296324;
    public static int roboto_medium = 2131296326;
    public static int roboto_regular = 2131296329;
    public static int roboto_thin = 2131296331;
}
