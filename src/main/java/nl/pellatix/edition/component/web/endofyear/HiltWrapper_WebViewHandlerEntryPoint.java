package nl.pellatix.edition.component.web.endofyear;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Installed in ViewModelComponent, so WebViewHandlerEntryPoint resolves from ViewModel-scoped
 * bindings.
 */
@OriginatingElement(
    topLevelClass = WebViewHandler.class
)
@EntryPoint
@InstallIn(ViewModelComponent.class)
public interface HiltWrapper_WebViewHandlerEntryPoint extends WebViewHandlerEntryPoint {
}
