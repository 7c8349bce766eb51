/*
 * Supplies a constant true from provide(), with no inputs or state.
 */
package nl.pellatix.edition.debug.tracking.presentation;

public abstract class DebugTrackingViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
