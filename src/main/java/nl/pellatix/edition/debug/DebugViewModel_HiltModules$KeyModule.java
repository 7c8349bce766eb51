/*
 * Exposes only a static provide method that unconditionally returns true.
 */
package nl.pellatix.edition.debug;

public abstract class DebugViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
