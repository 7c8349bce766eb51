/*
 * Same text as lazyClassKeyName in SectionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey, but
 * a separate field: reassigning one leaves the other unchanged.
 */
package nl.pellatix.edition.feature.sections;

public abstract class SectionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.feature.sections.SectionsViewModel";
}
