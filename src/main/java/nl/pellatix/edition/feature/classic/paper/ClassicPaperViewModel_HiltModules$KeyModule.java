/*
 * Exposes one static method, provide(), which always returns true.
 */
package nl.pellatix.edition.feature.classic.paper;

public abstract class ClassicPaperViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
