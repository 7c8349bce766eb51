/*
 * Holds one public, non-final static string with the view model's fully qualified class name.
 */
package nl.pellatix.edition.component.web.ui;

public abstract class WebViewIntegrationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.component.web.ui.WebViewIntegrationViewModel";
}
