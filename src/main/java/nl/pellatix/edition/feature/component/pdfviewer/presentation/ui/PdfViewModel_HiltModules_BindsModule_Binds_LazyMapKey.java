package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui;

// Holds the qualified view model class name used as the lazy map key.
public abstract class PdfViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Same string as the KeyModule_Provide key. Change both if PdfViewModel moves.
   */
  public static String lazyClassKeyName = "nl.pellatix.edition.feature.component.pdfviewer.presentation.ui.PdfViewModel";
}
