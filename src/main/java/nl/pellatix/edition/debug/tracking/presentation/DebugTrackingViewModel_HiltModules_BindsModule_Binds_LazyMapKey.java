/*
 * Holds the fully qualified DebugTrackingViewModel class name as a public, mutable static string
 * key.
 */
package nl.pellatix.edition.debug.tracking.presentation;

public abstract class DebugTrackingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.debug.tracking.presentation.DebugTrackingViewModel";
}
