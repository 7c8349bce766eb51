package nl.pellatix.pdfviewer.lib.domain.di

/**
 * The default injector: every object is used as it was created.
 */
class PdfDependencyInjector : IPdfDependencyInjector {
    override fun <T> inject(dependency: T): T = dependency
}
