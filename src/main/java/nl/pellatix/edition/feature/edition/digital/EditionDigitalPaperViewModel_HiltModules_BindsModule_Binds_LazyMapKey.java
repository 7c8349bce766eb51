/*
 * Holds, in a public non-final static string, the fully qualified name of this package's view
 * model.
 */
package nl.pellatix.edition.feature.edition.digital;

public abstract class EditionDigitalPaperViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.feature.edition.digital.EditionDigitalPaperViewModel";
}
