// Stand-in for the React Native community module react-native-video (npm; 5.2.1 is its release for React Native
// 0.70): its MediaPlayer view needs ScalableVideoView (jitpack, not served) and its ExoPlayer view ExoPlayer 2.13
// (2.19.1 is served, with another API), so its sources are not built (tools/npm-sources.txt). The package the
// older React Native host (nl/pellatix/edition/ReactNativePackagesBuilder) registers, with no native modules or
// views, so the JavaScript that uses its video view finds none.
package com.brentvatne.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class ReactVideoPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
