/*
 * Exposes only a static provide method that unconditionally returns true.
 */
package nl.pellatix.edition.component.web.ui;

public abstract class WebViewIntegrationViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
