/*
 * Caches a list of article details both in memory and in a JSON file named
 * mobileEditionArticles.json inside a directory the caller supplies, using Moshi with Kotlin
 * reflection. The fetch method returns the in-memory list when it is set, and otherwise reads and
 * parses the file on the IO dispatcher. The store method serialises a list to that file and then
 * replaces the in-memory list.
 */
package nl.pellatix.edition.repositories.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.pellatix.edition.domain.eom.ArticleDetailDataUI

@Singleton
class MobileEditionLocalRepository @Inject constructor() {

    /**
     * Shared by fetch and store. Once set, it is returned no matter which directory is passed to
     * fetch.
     */
    private var articlesData:List<ArticleDetailDataUI>? = null

    val type: ParameterizedType = Types
        .newParameterizedType(
        List::class.java,
        ArticleDetailDataUI::class.java
    )

    /**
     * Moshi is built only on first use, by whichever of fetch or store runs first.
     */
    private val jsonAdapter: JsonAdapter<List<ArticleDetailDataUI>?> by lazy {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        moshi.adapter(type)
    }


    suspend fun fetchMobileEditionArticles(fileDir: File) : List<ArticleDetailDataUI> ?{
        articlesData?.let {
            return articlesData
        }

        return withContext(Dispatchers.IO) {
                val fileName = "mobileEditionArticles.json"
                val selectedFile = File(fileDir, fileName)
                if (selectedFile.exists()) {

                    val inputAsString =selectedFile.readText()
                    articlesData = jsonAdapter.fromJson(inputAsString) as List<ArticleDetailDataUI>

                    return@withContext articlesData

                } else {
                    // A missing file leaves the cache null, so the next call checks the disk
                    // again.
                    return@withContext null
                }
            }

    }

    fun storeMobileEditionArticles(mobileEditionArticles:List<ArticleDetailDataUI>, fileDir: File) {
        // Unlike fetch, this runs on the caller's thread. If writeText throws, the in-memory list
        // keeps its old value.
        val jsonString = jsonAdapter.toJson(mobileEditionArticles)
        val fileName = "mobileEditionArticles.json"
        val selectedFile = File(fileDir, fileName)
        selectedFile.writeText(jsonString)
        articlesData = mobileEditionArticles

    }

    companion object
}
