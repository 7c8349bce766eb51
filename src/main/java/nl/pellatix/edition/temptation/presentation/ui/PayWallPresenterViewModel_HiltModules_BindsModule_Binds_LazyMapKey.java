/*
 * Stores PayWallPresenterViewModel's fully qualified class name in one static, non-final string
 * field.
 */
package nl.pellatix.edition.temptation.presentation.ui;

public abstract class PayWallPresenterViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.temptation.presentation.ui.PayWallPresenterViewModel";
}
