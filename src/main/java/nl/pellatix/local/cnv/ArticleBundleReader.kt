/*
 * Parses an article bundle JSON file into an ArticleDataBundle with a Moshi adapter, building a
 * fresh Moshi on each call.
 */
package nl.pellatix.local.cnv

import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException
import nl.pellatix.domain.cnv.pdf.data.enity.ArticleDataBundle
import nl.pellatix.local.utils.FileUtil

object ArticleBundleReader {

    @Throws(IOException::class)
    fun fromFile(articleBundleLocation: File): ArticleDataBundle? {
        val moshi = Moshi
            .Builder()
            .build()
        // A JSON null yields null, while malformed JSON throws.
        return moshi.adapter(ArticleDataBundle::class.java)
            .fromJson(FileUtil.readFileToString(articleBundleLocation))
    }
}
