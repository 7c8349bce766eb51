/*
 * Maps 81 font names to integer identifiers held in public static fields. Fields are declared and
 * filled in alphabetical order, and their values rise in that same order. All values share the
 * upper half 0x7f09 and differ only in the low half. The values are set in a static initializer
 * rather than as constant expressions, so they exist only at run time, once the class has been
 * initialized.
 */
package nl.pellatix.edition.feature.component.entertainment;

/**
 * Abstract and holding only static members, so it is read through its fields and cannot be
 * instantiated directly.
 */
public abstract class R$font {

    /**
     * These fields are not final, so they are not compile-time constants: the compiler cannot
     * inline them, and they cannot serve as case labels in a switch statement.
     */
    public static int balto_bold;
    public static int balto_book;
    public static int balto_light;
    public static int benton_sans_bold;
    public static int benton_sans_bolditalic;
    public static int benton_sans_book;
    public static int benton_sans_light;
    public static int brioni_standard_bold;
    public static int brioni_standard_bold_italic;
    public static int brioni_standard_light;
    public static int brioni_standard_light_italic;
    public static int capitoliumhead_bold;
    public static int capitoliumhead_bolditalic;
    public static int capitoliumhead_italic;
    public static int capitoliumhead_light;
    public static int capitoliumhead_lightitalic;
    public static int capitoliumhead_regular;
    public static int capitoliumnews_bold;
    public static int capitoliumnews_bold_italic;
    public static int capitoliumnews_italic;
    public static int capitoliumnews_regular;
    public static int graphik_archive;
    public static int graphik_extralight;
    public static int graphik_extralightitalic;
    public static int graphik_light;
    public static int graphik_lightitalic;
    public static int graphik_regular;
    public static int graphik_regularitalic;
    public static int graphik_semibold;
    public static int graphik_semibolditalic;
    public static int museo_sans_100;
    public static int museo_sans_300;
    public static int museo_sans_500;
    public static int museo_sans_700;
    public static int museo_sans_900;
    /**
     * Placed by name sort: digits order before letters, so this field follows museo_sans_900 and
     * precedes museo_sans_italic_100.
     */
    public static int museo_sans_font;
    public static int museo_sans_italic_100;
    public static int museo_sans_italic_300;
    public static int museo_sans_italic_500;
    public static int museo_sans_italic_700;
    public static int museo_sans_italic_900;
    public static int neue_haas_grotesk_display_pro_bold;
    public static int neue_haas_grotesk_display_pro_bold_italic;
    public static int neue_haas_grotesk_text_pro_bold;
    public static int neue_haas_grotesk_text_pro_bold_italic;
    public static int neue_haas_grotesk_text_pro_italic;
    public static int neue_haas_grotesk_text_pro_medium;
    public static int neue_haas_grotesk_text_pro_regular;
    public static int publico_headline_black;
    public static int publico_headline_extra_bold;
    public static int publico_headline_extra_bold_italic;
    public static int publico_headline_light;
    public static int publico_text_bold;
    public static int publico_text_bold_italic;
    public static int publico_text_italic;
    public static int publico_text_roman;
    public static int quarto_black;
    public static int quarto_black_italic;
    public static int quarto_light;
    /**
     * Roboto has 13 entries here, the most of any name prefix, including roboto_medium_numbers.
     */
    public static int roboto_black;
    public static int roboto_black_italic;
    public static int roboto_bold;
    public static int roboto_bold_italic;
    public static int roboto_light;
    public static int roboto_light_italic;
    public static int roboto_medium;
    public static int roboto_medium_italic;
    public static int roboto_medium_numbers;
    public static int roboto_regular;
    public static int roboto_regular_italic;
    public static int roboto_thin;
    public static int roboto_thin_italic;
    public static int swiss721_condensed;
    public static int swiss721_condensed_bold;
    public static int swiss721_condensed_bold_italic;
    public static int swiss721_condensed_italic;
    public static int swiss721_condensed_light;
    public static int tiempos_text_regular;
    public static int tiempos_text_regular_italic;
    public static int tiempos_text_semi_bold;
    public static int tiempos_text_semi_bold_italic;

    static {
      // Any first read of a field triggers class initialization, which runs this block before the
      // read, so readers see these values and not the default 0. The block assigns each declared
      // field once, in declaration order, so renaming or reordering a field means editing both
      // lists together.
      balto_bold = 0x7f090000;
      balto_book = 0x7f090001;
      balto_light = 0x7f090002;
      benton_sans_bold = 0x7f090003;
      benton_sans_bolditalic = 0x7f090004;
      benton_sans_book = 0x7f090005;
      benton_sans_light = 0x7f090006;
      brioni_standard_bold = 0x7f090007;
      brioni_standard_bold_italic = 0x7f090008;
      brioni_standard_light = 0x7f090009;
      brioni_standard_light_italic = 0x7f09000a;
      capitoliumhead_bold = 0x7f09000b;
      capitoliumhead_bolditalic = 0x7f09000c;
      capitoliumhead_italic = 0x7f09000d;
      capitoliumhead_light = 0x7f09000e;
      capitoliumhead_lightitalic = 0x7f09000f;
      capitoliumhead_regular = 0x7f090010;
      capitoliumnews_bold = 0x7f090011;
      capitoliumnews_bold_italic = 0x7f090012;
      capitoliumnews_italic = 0x7f090013;
      capitoliumnews_regular = 0x7f090014;
      // 0x7f090015 is skipped between capitoliumnews_regular and graphik_archive, so a field's
      // value is not its position. graphik_archive is the 22nd field, at zero-based index 21, yet
      // its low half is 0x16, which is 22.
      graphik_archive = 0x7f090016;
      graphik_extralight = 0x7f090017;
      graphik_extralightitalic = 0x7f090018;
      graphik_light = 0x7f090019;
      graphik_lightitalic = 0x7f09001a;
      graphik_regular = 0x7f09001b;
      graphik_regularitalic = 0x7f09001c;
      graphik_semibold = 0x7f09001d;
      graphik_semibolditalic = 0x7f09001e;
      museo_sans_100 = 0x7f09001f;
      museo_sans_300 = 0x7f090020;
      museo_sans_500 = 0x7f090021;
      museo_sans_700 = 0x7f090022;
      museo_sans_900 = 0x7f090023;
      museo_sans_font = 0x7f090024;
      museo_sans_italic_100 = 0x7f090025;
      museo_sans_italic_300 = 0x7f090026;
      museo_sans_italic_500 = 0x7f090027;
      museo_sans_italic_700 = 0x7f090028;
      museo_sans_italic_900 = 0x7f090029;
      neue_haas_grotesk_display_pro_bold = 0x7f09002a;
      neue_haas_grotesk_display_pro_bold_italic = 0x7f09002b;
      neue_haas_grotesk_text_pro_bold = 0x7f09002c;
      neue_haas_grotesk_text_pro_bold_italic = 0x7f09002d;
      neue_haas_grotesk_text_pro_italic = 0x7f09002e;
      neue_haas_grotesk_text_pro_medium = 0x7f09002f;
      neue_haas_grotesk_text_pro_regular = 0x7f090030;
      // Four more values, 0x7f090031 through 0x7f090034, are skipped here. From
      // publico_headline_black on, each value runs five above its zero-based position:
      // publico_headline_black sits at index 48 and holds 0x35, which is 53.
      publico_headline_black = 0x7f090035;
      publico_headline_extra_bold = 0x7f090036;
      publico_headline_extra_bold_italic = 0x7f090037;
      publico_headline_light = 0x7f090038;
      publico_text_bold = 0x7f090039;
      publico_text_bold_italic = 0x7f09003a;
      publico_text_italic = 0x7f09003b;
      publico_text_roman = 0x7f09003c;
      quarto_black = 0x7f09003d;
      quarto_black_italic = 0x7f09003e;
      quarto_light = 0x7f09003f;
      roboto_black = 0x7f090040;
      roboto_black_italic = 0x7f090041;
      roboto_bold = 0x7f090042;
      roboto_bold_italic = 0x7f090043;
      roboto_light = 0x7f090044;
      roboto_light_italic = 0x7f090045;
      roboto_medium = 0x7f090046;
      roboto_medium_italic = 0x7f090047;
      roboto_medium_numbers = 0x7f090048;
      roboto_regular = 0x7f090049;
      roboto_regular_italic = 0x7f09004a;
      roboto_thin = 0x7f09004b;
      roboto_thin_italic = 0x7f09004c;
      swiss721_condensed = 0x7f09004d;
      swiss721_condensed_bold = 0x7f09004e;
      swiss721_condensed_bold_italic = 0x7f09004f;
      swiss721_condensed_italic = 0x7f090050;
      swiss721_condensed_light = 0x7f090051;
      tiempos_text_regular = 0x7f090052;
      tiempos_text_regular_italic = 0x7f090053;
      tiempos_text_semi_bold = 0x7f090054;
      // Last and highest value, 0x55 or 85 in the low half. The 86 values from 0x7f090000 up, less
      // the five skipped, give the 81 fields.
      tiempos_text_semi_bold_italic = 0x7f090055;
    }
}
