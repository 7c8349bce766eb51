/*
 * Holds one public, non-final static string naming the view model class.
 */
package nl.pellatix.edition.debug;

public abstract class DebugViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.debug.DebugViewModel";
}
