/*
 * Holds the fully qualified DebugStorageViewModel class name as a public, mutable static string.
 */
package nl.pellatix.edition.debug.settings;

public abstract class DebugStorageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.debug.settings.DebugStorageViewModel";
}
