/*
 * Builds the Moshi setup for page-rendering JSON and two lazily created map adapters on top of it.
 * Each call to moshiParserInstance returns a new Moshi. It registers polymorphic adapters for
 * header decorations and title effects, chosen by a "type" field, plus adapters for Date, Uri and
 * colors, with Kotlin reflection added last. The private withDefaultType extension gives each
 * polymorphic factory an adapter that reads labels it does not know.
 */
package nl.pellatix.edition.push.data.moshi

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type
import java.util.Date
import nl.pellatix.data.datamodel.ArgbColorAdapter
import nl.pellatix.edition.domain.editionviewer.PageRenderingDefinition

object PageRenderingParser {
    /**
     * Created on first access. Each lazy property builds its own Moshi instance through
     * moshiParserInstance.
     */
    val mapAnyAnyAdapter: JsonAdapter<Any> by lazy {
        val mAdapter = moshiParserInstance()

        val type: Type = Types.newParameterizedType(Map::class.java, Any::class.java, Any::class.java)
        mAdapter.adapter<Any>(type)
    }

    /**
     * Written from its caller (domain/push PellatixNotification, which reads a push's tags): reads a JSON object of
     * strings into a map.
     */
    val mapStringStringAdapter: JsonAdapter<Map<String, String>> by lazy {
        val type: Type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        moshiParserInstance().adapter<Map<String, String>>(type)
    }

    /**
     * Moshi consults factories in the order they are added. KotlinJsonAdapterFactory is added
     * last, so it handles only the types that none of the earlier adapters claim.
     */
    fun moshiParserInstance(): Moshi {
        return Moshi.Builder()
            .add(PolymorphicJsonAdapterFactory.of(PageRenderingDefinition.HeaderDecoration::class.java, "type")
                .withSubtype(PageRenderingDefinition.HeaderDecoration.LineDecoration::class.java, "line")
                .withDefaultType(PageRenderingDefinition.HeaderDecoration.Unknown::class.java))
            .add(PolymorphicJsonAdapterFactory.of(PageRenderingDefinition.TitleEffect::class.java, "type")
                .withSubtype(PageRenderingDefinition.TitleEffect.AmpersandEffect::class.java, "ampersand")
                .withSubtype(PageRenderingDefinition.TitleEffect.TypefaceEffect::class.java, "specialFont")
                .withDefaultType(PageRenderingDefinition.TitleEffect.Unknown::class.java))
            .add(Date::class.java, TimestampAdapter())
            .add(Uri::class.java, UriAdapter())
            .add(ArgbColorAdapter.FACTORY)
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}

/**
 * A label this factory does not know decodes to [type] (read by its own adapter) instead of
 * failing.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> PolymorphicJsonAdapterFactory<T>.withDefaultType(type: Class<out T>): PolymorphicJsonAdapterFactory<T> =
    withFallbackJsonAdapter(Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<Any>(type) as JsonAdapter<Any>)
