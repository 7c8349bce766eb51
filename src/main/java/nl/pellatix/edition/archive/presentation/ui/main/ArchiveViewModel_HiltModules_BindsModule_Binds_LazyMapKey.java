/*
 * Holds the fully qualified class name of ArchiveViewModel in one static string.
 */
package nl.pellatix.edition.archive.presentation.ui.main;

public abstract class ArchiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.archive.presentation.ui.main.ArchiveViewModel";
}
