package nl.pellatix.edition.article.domain.usecase

import okhttp3.HttpUrl
import javax.inject.Inject

class PrependHomeToUrlUseCase @Inject constructor(private val baseUrl: HttpUrl) {

    /**
     * Trims one slash from each side so exactly one joins them.
     */
    operator fun invoke(url: String): String {
        return "${baseUrl.toString().removeSuffix("/")}/${url.removePrefix("/")}"
    }

    companion object
}
