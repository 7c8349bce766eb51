/*
 * Has just one static method, provide(), which returns true without any input.
 */
package nl.pellatix.edition.ui.papersettings;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class ClassicPaperSettingsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
