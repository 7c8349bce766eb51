/*
 * A static provide method that returns true on every call and reads no input or state.
 */
package nl.pellatix.edition.feature.sections;

public abstract class SectionsViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
