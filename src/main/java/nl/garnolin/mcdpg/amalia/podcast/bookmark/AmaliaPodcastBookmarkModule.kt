package nl.garnolin.mcdpg.amalia.podcast.bookmark

import android.content.Context
import androidx.annotation.DrawableRes
import generated.nl.garnolin.mcdpg.amalia.podcast.bookmark.deps.RequiredDependenciesGenerated
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.di.podcastBookmarkModules

/**
 * Configures the podcast bookmark feature. The icon and text overrides only change how the
 * bookmark control is rendered. Without them, the bundled bookmark drawables are used with no
 * text.
 */
class AmaliaPodcastBookmarkModule(
    /**
     * Allows custom a image resource to be used for the "add bookmark" icon
     */
    @DrawableRes
    internal val addBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_add,

    /**
     * Allows custom a image resource to be used for the "remove bookmark" icon
     */
    @DrawableRes
    internal val removeBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_saved,

    /**
     * If the [addBookmarkText] has value, the composable render the icon with text
     * If this param value is null, the composable is rendered as usual the Icon
     */
    internal val addBookmarkText: String? = null,

    /**
     * If the [removeBookmarkText] has value, the composable render the icon with text
     * If this param value is null, the composable is rendered as usual the Icon
     */
    internal val removeBookmarkText: String? = null,
) : AmaliaModule {

    /**
     * Nothing is set up at install time; all wiring comes from the Koin modules.
     */
    override fun install(context: Context) = Unit

    override fun provideKoinModules() = podcastBookmarkModules

    /**
     * The dependency set is generated, so it is not maintained by hand here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return RequiredDependenciesGenerated.modules
    }
}
