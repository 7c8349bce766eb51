/*
 * Static provide() always answers true, taking no input and keeping no state.
 */
package nl.pellatix.edition.feature.edition.noclassicpaperbanner;

public abstract class NoClassicPaperBannerViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
