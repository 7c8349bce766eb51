package nl.pellatix.edition.overview.data

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import nl.pellatix.edition.overview.data.dto.OverviewPageTapActionDto
import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction

/**
 * Only Overview paths are URL-encoded, with form encoding: "/a b" becomes "%2Fa+b". KijkVerder
 * maps to a plain Url action.
 */
internal fun OverviewPageTapActionDto.toModel(): OverviewPageTapAction =
    when (this) {
        is OverviewPageTapActionDto.Article -> OverviewPageTapAction.Article(shortId)
        is OverviewPageTapActionDto.Overview -> OverviewPageTapAction.Overview(
            URLEncoder.encode(urlPath, StandardCharsets.UTF_8.toString()),
            this.title,
        )
        is OverviewPageTapActionDto.Url -> OverviewPageTapAction.Url(url)
        is OverviewPageTapActionDto.KijkVerder -> OverviewPageTapAction.Url(url)
        is OverviewPageTapActionDto.None -> OverviewPageTapAction.None
        is OverviewPageTapActionDto.Audio -> OverviewPageTapAction.Audio(id, shortId)
        // An unknown type maps to Unknown instead of failing. The warning is logged only when a
        // Tolbaaken logger is set.
        OverviewPageTapActionDto.UnknownDto -> {
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Unknown tap action type: $this, defaulting to Unknown", null, TolbaakenLogLevel.Warn)
            }
            OverviewPageTapAction.Unknown
        }
    }
