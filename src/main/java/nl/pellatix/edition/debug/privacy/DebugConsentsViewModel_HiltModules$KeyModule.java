/*
 * Supplies a constant true from provide(), with no inputs or state.
 */
package nl.pellatix.edition.debug.privacy;

public abstract class DebugConsentsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
