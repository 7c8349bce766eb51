/*
 * Holds, in a public non-final static string, the fully qualified name of this package's view
 * model.
 */
package nl.pellatix.edition.feature.edition.classicpaper;

public abstract class EditionClassicPaperViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.feature.edition.classicpaper.EditionClassicPaperViewModel";
}
