/*
 * Builds [EditionTeaser] values from mock data, using the Moshi instance from PageRenderingParser
 * in both cases. One path re-encodes an arbitrary object as a JSON string and then decodes that
 * string as a teaser. The other reads the raw balcony_teaser resource as UTF-8 text and decodes
 * it. Either way, the caller gets the adapter's result unchanged.
 */
package nl.pellatix.edition.domain.editionviewer

import android.content.Context
import be.pellatix.android.news.mobilevk.R
import java.io.InputStreamReader
import nl.pellatix.data.datamodel.eom.EditionTeaser
import nl.pellatix.edition.AndroidResourceProvider
import nl.pellatix.edition.push.data.moshi.PageRenderingParser

//****************************
// Mock data functionality
//****************************
fun EditionTeaser.Companion.create(teaserData: Any?): EditionTeaser? {
    val moshi = PageRenderingParser.moshiParserInstance()
    // Round-trip the untyped teaser data through JSON into an [EditionTeaser]
    val adapterData = moshi
        .adapter<Any>(Any::class.java, emptySet(), "balcony")
        .toJson(teaserData)

    return moshi
        .adapter(EditionTeaser::class.java)
        .fromJson(adapterData)
}

fun EditionTeaser.Companion.createBalconyTeaserFromMockData(context: Context): EditionTeaser? {
    val adapter = PageRenderingParser
        .moshiParserInstance()
        .adapter(EditionTeaser::class.java)

    val inputStream = AndroidResourceProvider.getInstance(context).openRawResource(R.raw.balcony_teaser)

    // use closes the stream even if reading throws, and the whole resource is held in memory as
    // one string before parsing.
    val jsonString = inputStream.use {
        InputStreamReader(it, Charsets.UTF_8).readText()
    }
    return adapter.fromJson(jsonString)
}
