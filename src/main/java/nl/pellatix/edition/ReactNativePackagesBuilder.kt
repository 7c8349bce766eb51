/*
 * Assembles the React Native packages whose modules and view managers the JavaScript side can use.
 * The list combines in-app bridge packages with library packages. A SwitchBoard and an
 * AnalyticsDispatcher are fetched once per call and handed to the packages that need routing or
 * tracking. Within one list, those packages therefore share the same objects.
 */
package nl.pellatix.edition

import android.content.Context

import be.pellatix.RNPellatixConsentStringProviderPackage
import be.pellatix.advertising.banner.AdPackage
import be.pellatix.advertising.rnuserprofile.RNUserProfilePackage
import be.pellatix.podcast.reactnative.MCDPGAmaliaPodcastUIPackage

import com.BV.LinearGradient.LinearGradientPackage
import com.brentvatne.react.ReactVideoPackage
import com.dylanvann.fastimage.FastImageViewPackage
import com.facebook.react.ReactPackage
import com.horcrux.svg.SvgPackage
import com.pellatix.trackerproperties.MCDPGAdTagPropertiesPackage
import com.pellatix.trackerproperties.MCDPGSnowplowTrackerPackage
import com.pellatix.trackerproperties.MCDPGTrackerPropertiesPackage
import com.reactnativecommunity.netinfo.NetInfoPackage
import com.reactnativecommunity.webview.RNCWebViewPackage

import nl.garnolin.mcdpg.amalia.rn.bridge.MCDPGAmaliaEnginePackage
import nl.garnolin.mcdpg.video.ui.rn.bridge.MCDPGAmaliaVideoUIPackage
import nl.pellatix.edition.domain.analytics.getInstance
import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsDispatcher
import nl.pellatix.edition.ui.articledetail.reactpackage.ArticleDetailReactPackage
import nl.pellatix.edition.ui.shared.reactcomponent.AdvertisementConfigurationPackage
import nl.pellatix.edition.ui.shared.reactcomponent.EditionReactComponentsPackage
import nl.pellatix.edition.ui.shared.reactcomponent.GoalAlertFeedPackage
import nl.pellatix.edition.ui.shared.reactcomponent.LiveFeedPackage
import nl.pellatix.edition.ui.shared.reactcomponent.MeasurementPackage
import nl.pellatix.edition.ui.shared.reactcomponent.ReactAssetManagerPackage
import nl.pellatix.edition.ui.shared.reactcomponent.TrackingPackage
import nl.pellatix.edition.ui.shared.reactcomponent.route.SwitchBoard
import nl.pellatix.edition.ui.shared.reactcomponent.route.SwitchBoardPackage

internal object ReactNativePackagesBuilder {

    /**
     * Each call builds new package objects, while switchBoard and analytics come from getInstance
     * calls whose caching lives outside this code.
     */
    fun createReactPackages(context: Context): List<ReactPackage> {
        val switchBoard = SwitchBoard.getInstance(context)
        // This getInstance is an imported extension function, not a member of AnalyticsDispatcher.
        // The one value goes to SwitchBoardPackage, LiveFeedPackage and TrackingPackage.
        val analytics = AnalyticsDispatcher.getInstance(context)

        // React Native rejects two packages that register native modules under the same name
        // unless a module allows overriding, so check names when adding a package here.
        return listOf(
            ArticleDetailReactPackage(),
            ReactAssetManagerPackage(),
            ReactVideoPackage(),
            SwitchBoardPackage(switchBoard, analytics),
            EditionReactComponentsPackage(),
            MCDPGAmaliaEnginePackage(),
            MCDPGAmaliaVideoUIPackage(),
            MCDPGAmaliaPodcastUIPackage(),
            MCDPGAdTagPropertiesPackage(),
            MCDPGTrackerPropertiesPackage(),
            LinearGradientPackage(),
            MCDPGSnowplowTrackerPackage(),
            LiveFeedPackage(analytics),
            TrackingPackage(analytics),
            SvgPackage(),
            AdPackage(),
            AdvertisementConfigurationPackage(),
            RNPellatixConsentStringProviderPackage(),
            RNUserProfilePackage(),
            RNCWebViewPackage(),
            FastImageViewPackage(),
            GoalAlertFeedPackage(),
            MeasurementPackage(),
            NetInfoPackage()
        )
    }
}
