/*
 * Joins the home base address and a relative path into one string with exactly one slash between
 * them.
 */
package nl.pellatix.edition.article.domain.usecase

import nl.pellatix.edition.injection.HomeBaseUrl
import okhttp3.HttpUrl
import javax.inject.Inject

class PrependHomeToUrlUseCase @Inject constructor(@HomeBaseUrl private val baseUrl: HttpUrl) {

    operator fun invoke(url: String): String {
        // Strips one trailing slash from the base and one leading slash from the path, so
        // ".../news/" and "/a" give ".../news/a".
        return "${baseUrl.toString().removeSuffix("/")}/${url.removePrefix("/")}"
    }

    companion object
}
