package nl.pellatix.pdfviewer.lib.domain.di

/**
 * Hands the viewer each object it creates (data models, disposables) so a test can swap or observe them.
 */
interface IPdfDependencyInjector {
    fun <T> inject(dependency: T): T
}
