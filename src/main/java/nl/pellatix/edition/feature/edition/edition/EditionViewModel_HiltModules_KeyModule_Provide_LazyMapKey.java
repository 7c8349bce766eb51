/*
 * Holds, in a public non-final static string, this package's view model class name.
 */
package nl.pellatix.edition.feature.edition.edition;

public abstract class EditionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.feature.edition.edition.EditionViewModel";
}
