/*
 * Static holder whose provide() returns true on every call and takes no input.
 */
package nl.pellatix.edition.feature.component.pdfviewer.presentation.ui;

public abstract class PdfViewModel_HiltModules$KeyModule {
    public static boolean provide() { return true; }
}
