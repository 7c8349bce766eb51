package nl.pellatix.edition.component.web.endofyear;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Installed in ActivityComponent, so WebViewHandlerEntryPoint resolves from Activity-scoped
 * bindings.
 */
@OriginatingElement(
    topLevelClass = WebViewHandler.class
)
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface HiltWrapper_WebViewHandlerEntryPoint extends WebViewHandlerEntryPoint {
}
