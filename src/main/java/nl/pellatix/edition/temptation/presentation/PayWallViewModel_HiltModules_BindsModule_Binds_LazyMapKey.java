/*
 * Keeps one static, non-final string naming PayWallViewModel by its full class name.
 */
package nl.pellatix.edition.temptation.presentation;

public abstract class PayWallViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "nl.pellatix.edition.temptation.presentation.PayWallViewModel";
}
