/*
 * Holds the full class name of PayWallPresenterViewModel as a static string that can be
 * reassigned.
 */
package nl.pellatix.edition.temptation.presentation.ui;

public abstract class PayWallPresenterViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.temptation.presentation.ui.PayWallPresenterViewModel";
}
