// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served): how a loaded ad is rendered (which SDK UI elements show).
package com.google.ads.interactivemedia.v3.api;

import java.util.Collections;
import java.util.Set;

public class AdsRenderingSettings {
    private Set<UiElement> uiElements = Collections.emptySet();

    public Set<UiElement> getUiElements() { return uiElements; }
    public void setUiElements(Set<UiElement> uiElements) { this.uiElements = uiElements; }
}
