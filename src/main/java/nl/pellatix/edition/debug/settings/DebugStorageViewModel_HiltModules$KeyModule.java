/*
 * Supplies a constant true from provide(), with no inputs or state.
 */
package nl.pellatix.edition.debug.settings;

public abstract class DebugStorageViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
