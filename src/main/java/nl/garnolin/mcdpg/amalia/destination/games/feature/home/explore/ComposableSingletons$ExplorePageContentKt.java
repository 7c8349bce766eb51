/*
 * Holds two reusable composable lambdas for the explore page, each created once in a static field
 * so every use shares the same instance. The first is a lazy-list item body that draws a spacer
 * sized by the platform spacing modifier. The second builds mock list state and renders
 * ExplorePageContent with it. Both follow the same order: an early skip when the composer allows
 * it, an optional trace start, the content, then a matching trace end. The second keeps its click
 * handlers in the composer's remembered slots, so recompositions reuse the same handler objects
 * instead of making new ones.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Reflection;

import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.PersistentMap;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.Modifier_amaliaPlatformSpacingKt;
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState;
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.BundleClickEvent;
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent;
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent;
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData;

public final class ComposableSingletons$ExplorePageContentKt {
    /**
     * Shared instance of the holder; the lambdas are static fields and do not read it.
     */
    public static final ComposableSingletons$ExplorePageContentKt INSTANCE = new ComposableSingletons$ExplorePageContentKt();

    // Platform spacing item of the explore list
    public static Function3 lambda_1 = ComposableLambdaKt.composableLambdaInstance(1968207216, false,
            (Function3<LazyItemScope, Composer, Integer, Unit>) ($this$item, $composer, $changed) -> {
                // Returns without emitting anything when the composer is skipping and the incoming
                // change flags match the skip pattern, so an unchanged item keeps its earlier
                // output.
                if (($changed & 17) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Trace calls run only while a trace is in progress, and each start is paired with
                // the traceEventEnd below; the skip return above comes first so no unmatched start
                // is left open.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1968207216, $changed, -1,
                            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ComposableSingletons$ExplorePageContentKt.lambda-1.<anonymous> (ExplorePageContent.kt:148)");
                }
                // The spacer gets its size solely from the platform spacing modifier, with no
                // content of its own.
                SpacerKt.Spacer(Modifier_amaliaPlatformSpacingKt.amaliaPlatformSpacing(Modifier.Companion), $composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            });

    // Preview content: mock lists, no images and no-op click handlers
    public static Function2 lambda_2 = ComposableLambdaKt.composableLambdaInstance(-408219892, false,
            (Function2<Composer, Integer, Unit>) ($composer, $changed) -> {
                // Same skip rule as the item lambda, checked against this lambda's own change
                // flags.
                if (($changed & 3) == 2 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-408219892, $changed, -1,
                            "nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore.ComposableSingletons$ExplorePageContentKt.lambda-2.<anonymous> (ExplorePageContent.kt:161)");
                }
                GamesDestinationMockData lists = GamesDestinationMockData.INSTANCE;
                // Keys are the Kotlin classes of the three Explore list state types and each value
                // is that type's Ready state, so content looks a list's state up by its class;
                // with all three Ready, every list renders as loaded.
                PersistentMap listsState = ExtensionsKt.persistentMapOf(
                        TuplesKt.to(Reflection.getOrCreateKotlinClass(HomeListState.Explore.Featured.class),
                                new HomeListState.Explore.Featured.Ready(lists.getFeatured())),
                        TuplesKt.to(Reflection.getOrCreateKotlinClass(HomeListState.Explore.Bundles.class),
                                new HomeListState.Explore.Bundles.Ready(lists.getBundles())),
                        TuplesKt.to(Reflection.getOrCreateKotlinClass(HomeListState.Explore.Playlists.class),
                                new HomeListState.Explore.Playlists.Ready(lists.getPlaylists())));
                // An empty flow completes without emitting, so no image data ever reaches the
                // content.
                Flow imagesState = FlowKt.emptyFlow();
                // Each handler sits in its own replace group so its remembered slot is found at
                // the same position on every recomposition.
                $composer.startReplaceGroup(1717435152);
                Object onBundleClick = $composer.rememberedValue();
                // Empty marks a slot with nothing stored yet, as on first composition; the no-op
                // lambda is stored then and read back afterwards, keeping the handler instance
                // stable.
                if (onBundleClick == Composer.Companion.getEmpty()) {
                    onBundleClick = (Function1<BundleClickEvent, Unit>) it -> Unit.INSTANCE;
                    $composer.updateRememberedValue(onBundleClick);
                }
                $composer.endReplaceGroup();
                $composer.startReplaceGroup(1717436112);
                Object onGameClick = $composer.rememberedValue();
                if (onGameClick == Composer.Companion.getEmpty()) {
                    onGameClick = (Function1<GameClickEvent, Unit>) it -> Unit.INSTANCE;
                    $composer.updateRememberedValue(onGameClick);
                }
                $composer.endReplaceGroup();
                $composer.startReplaceGroup(1717437200);
                Object onNewsItemClick = $composer.rememberedValue();
                if (onNewsItemClick == Composer.Companion.getEmpty()) {
                    onNewsItemClick = (Function1<NewsItemClickEvent, Unit>) it -> Unit.INSTANCE;
                    $composer.updateRememberedValue(onNewsItemClick);
                }
                $composer.endReplaceGroup();
                // The remembered handlers come back as plain Object and are cast to function
                // types; the last argument passes this call's change flags.
                ExplorePageContentKt.ExplorePageContent(listsState, imagesState, (Function1) onBundleClick,
                        (Function1) onGameClick, (Function1) onNewsItemClick, $composer, 28032);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            });

    /**
     * Returns the shared spacer item lambda held in lambda_1; this class gives lambda_2 no such
     * accessor.
     */
    public final Function3 getLambda_1$mcdpg_amalia_destination_games_release() {
        return lambda_1;
    }
}
