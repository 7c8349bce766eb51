/*
 * Holds one public, non-final static string naming a class of this package, so any code can
 * reassign it.
 */
package nl.pellatix.edition.feature.sections;

public abstract class SectionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.feature.sections.SectionsViewModel";
}
