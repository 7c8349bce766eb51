/*
 * Static provide() always answers true, taking no input and keeping no state.
 */
package nl.pellatix.edition.feature.edition.digital;

public abstract class EditionDigitalPaperViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
