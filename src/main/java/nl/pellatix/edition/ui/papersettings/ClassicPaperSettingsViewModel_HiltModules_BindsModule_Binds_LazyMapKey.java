/*
 * Keeps ClassicPaperSettingsViewModel's fully qualified class name in a single static, non-final
 * string.
 */
package nl.pellatix.edition.ui.papersettings;

public abstract class ClassicPaperSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.ui.papersettings.ClassicPaperSettingsViewModel";
}
