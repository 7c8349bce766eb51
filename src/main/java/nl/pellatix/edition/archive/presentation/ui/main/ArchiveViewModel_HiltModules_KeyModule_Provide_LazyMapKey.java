/*
 * Stores the fully qualified class name of ArchiveViewModel as lazyClassKeyName.
 */
package nl.pellatix.edition.archive.presentation.ui.main;

public abstract class ArchiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.archive.presentation.ui.main.ArchiveViewModel";
}
