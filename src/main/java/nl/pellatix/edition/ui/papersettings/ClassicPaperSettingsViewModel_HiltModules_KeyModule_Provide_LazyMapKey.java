/*
 * A static string field that can be reassigned, holding the full class name of
 * ClassicPaperSettingsViewModel.
 */
package nl.pellatix.edition.ui.papersettings;

public abstract class ClassicPaperSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsViewModel";
}
