/*
 * Maps font resource names to int IDs in public static, non-final fields, which are read at run
 * time rather than inlined and can be reassigned by any code. The 80 fields take values from
 * 0x7f090000 to 0x7f090055 in the same order as their names, with six values skipped, so an ID
 * cannot be derived from a field's position alone. 0x7f090000 is 2131296256 in decimal.
 */
package nl.pellatix.edition.foundation.ui.components;

public abstract class R$font {
  /**
   * First of 21 IDs with no gaps, from balto_bold to capitoliumnews_regular: 0x7f090000 through
   * 0x7f090014, and 0x14 + 1 = 21.
   */
  public static int balto_bold = 0x7f090000;

  public static int balto_book = 0x7f090001;

  public static int balto_light = 0x7f090002;

  public static int benton_sans_bold = 0x7f090003;

  public static int benton_sans_bolditalic = 0x7f090004;

  public static int benton_sans_book = 0x7f090005;

  public static int benton_sans_light = 0x7f090006;

  public static int brioni_standard_bold = 0x7f090007;

  public static int brioni_standard_bold_italic = 0x7f090008;

  public static int brioni_standard_light = 0x7f090009;

  public static int brioni_standard_light_italic = 0x7f09000a;

  public static int capitoliumhead_bold = 0x7f09000b;

  public static int capitoliumhead_bolditalic = 0x7f09000c;

  public static int capitoliumhead_italic = 0x7f09000d;

  public static int capitoliumhead_light = 0x7f09000e;

  public static int capitoliumhead_lightitalic = 0x7f09000f;

  public static int capitoliumhead_regular = 0x7f090010;

  public static int capitoliumnews_bold = 0x7f090011;

  public static int capitoliumnews_bold_italic = 0x7f090012;

  public static int capitoliumnews_italic = 0x7f090013;

  public static int capitoliumnews_regular = 0x7f090014;

  /**
   * graphik_archive sits 2 above capitoliumnews_regular (0x16 - 0x14). Counting field positions
   * from 0, each ID from here is its position plus one: position 21 gives 22 = 0x16.
   */
  public static int graphik_archive = 0x7f090016;

  public static int graphik_extralight = 0x7f090017;

  public static int graphik_extralightitalic = 0x7f090018;

  public static int graphik_light = 0x7f090019;

  public static int graphik_lightitalic = 0x7f09001a;

  public static int graphik_regular = 0x7f09001b;

  public static int graphik_regularitalic = 0x7f09001c;

  public static int graphik_semibold = 0x7f09001d;

  public static int graphik_semibolditalic = 0x7f09001e;

  /**
   * Position 30 plus one gives 31 = 0x1f, matching the offset that began at graphik_archive.
   */
  public static int museo_sans_100 = 0x7f09001f;

  public static int museo_sans_300 = 0x7f090020;

  public static int museo_sans_500 = 0x7f090021;

  public static int museo_sans_700 = 0x7f090022;

  public static int museo_sans_900 = 0x7f090023;

  public static int museo_sans_font = 0x7f090024;

  public static int museo_sans_italic_100 = 0x7f090025;

  public static int museo_sans_italic_300 = 0x7f090026;

  public static int museo_sans_italic_500 = 0x7f090027;

  public static int museo_sans_italic_700 = 0x7f090028;

  public static int museo_sans_italic_900 = 0x7f090029;

  public static int neue_haas_grotesk_display_pro_bold = 0x7f09002a;

  public static int neue_haas_grotesk_display_pro_bold_italic = 0x7f09002b;

  public static int neue_haas_grotesk_text_pro_bold = 0x7f09002c;

  public static int neue_haas_grotesk_text_pro_bold_italic = 0x7f09002d;

  public static int neue_haas_grotesk_text_pro_italic = 0x7f09002e;

  public static int neue_haas_grotesk_text_pro_medium = 0x7f09002f;

  /**
   * Last of the neue_haas_grotesk run: position 47 plus one gives 48 = 0x30. The next ID is five
   * higher.
   */
  public static int neue_haas_grotesk_text_pro_regular = 0x7f090030;

  /**
   * From here each ID is its position plus five: publico_headline_black is at position 48, and 48
   * + 5 = 53 = 0x35.
   */
  public static int publico_headline_black = 0x7f090035;

  public static int publico_headline_extra_bold = 0x7f090036;

  public static int publico_headline_extra_bold_italic = 0x7f090037;

  public static int publico_headline_light = 0x7f090038;

  public static int publico_text_bold = 0x7f090039;

  public static int publico_text_bold_italic = 0x7f09003a;

  public static int publico_text_italic = 0x7f09003b;

  public static int publico_text_roman = 0x7f09003c;

  public static int quarto_black = 0x7f09003d;

  public static int quarto_black_italic = 0x7f09003e;

  public static int quarto_light = 0x7f09003f;

  public static int roboto_black = 0x7f090040;

  public static int roboto_black_italic = 0x7f090041;

  public static int roboto_bold = 0x7f090042;

  public static int roboto_bold_italic = 0x7f090043;

  public static int roboto_light = 0x7f090044;

  public static int roboto_light_italic = 0x7f090045;

  public static int roboto_medium = 0x7f090046;

  /**
   * Position 66 plus five gives 71 = 0x47. roboto_regular follows two higher, at 0x7f090049.
   */
  public static int roboto_medium_italic = 0x7f090047;

  /**
   * From roboto_regular on, each ID is its position plus six: 67 + 6 = 73 = 0x49.
   */
  public static int roboto_regular = 0x7f090049;

  public static int roboto_regular_italic = 0x7f09004a;

  public static int roboto_thin = 0x7f09004b;

  public static int roboto_thin_italic = 0x7f09004c;

  public static int swiss721_condensed = 0x7f09004d;

  public static int swiss721_condensed_bold = 0x7f09004e;

  public static int swiss721_condensed_bold_italic = 0x7f09004f;

  public static int swiss721_condensed_italic = 0x7f090050;

  public static int swiss721_condensed_light = 0x7f090051;

  public static int tiempos_text_regular = 0x7f090052;

  public static int tiempos_text_regular_italic = 0x7f090053;

  public static int tiempos_text_semi_bold = 0x7f090054;

  /**
   * Last and highest font ID, at position 79 as the 80th field: 79 + 6 = 85 = 0x55.
   */
  public static int tiempos_text_semi_bold_italic = 0x7f090055;
}
