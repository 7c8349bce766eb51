/*
 * Holds the fully qualified DebugConsentsViewModel class name as a public, mutable static string.
 */
package nl.pellatix.edition.debug.privacy;

public abstract class DebugConsentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.debug.privacy.DebugConsentsViewModel";
}
