/*
 * Stores, in one static string, the fully qualified name of ClassicPaperViewModel in this package.
 */
package nl.pellatix.edition.feature.classic.paper;

public abstract class ClassicPaperViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.feature.classic.paper.ClassicPaperViewModel";
}
