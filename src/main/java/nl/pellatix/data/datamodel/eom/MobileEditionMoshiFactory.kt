/*
 * Picks a custom Moshi adapter from the qualifier annotations on a requested type. A fixed table
 * maps each annotation class to one adapter instance, shared by every lookup. adapterForAnnotation
 * searches that table, and addFactories installs a factory built on it, so addFactories must be
 * called on the builder before build().
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.reflect.KClass

object MobileEditionMoshiFactory {
    private val mappings: Map<KClass<out Annotation>, JsonAdapter<*>> = mapOf(
            JsonAlignContent::class to FlexAlignContentAdapter(),
            JsonFlexDirection::class to FlexDirectionAdapter(),
            JsonFlexWrap::class to FlexWrapAdapter(),
            JsonJustifyContent::class to JustifyContentAdapter(),
            JsonAlignItems::class to AlignItemsAdapter(),
            JsonAlignSelf::class to AlignSelfAdapter(),
            JsonRgbaColor::class to RgbaColorAdapter(),
            JsonScaleType::class to ScaleTypeAdapter(),
            JsonAlignX::class to HorizontalAlignAdapter(),
            JsonAlignY::class to VerticalAlignAdapter(),
            JsonFontReference::class to FontReferenceAdapter()
    )

    /**
     * Returns null for an unmapped annotation; the mapOf table is scanned in insertion order.
     */
    internal fun adapterForAnnotation(annotation: Annotation) = mappings.entries.asSequence().firstOrNull {
        it.key.isInstance(annotation)
    }?.value

    fun addFactories(builder: Moshi.Builder) {
        // The first annotation with a mapping wins. Returning null when none match lets Moshi fall
        // through to its other factories.
        builder.add(JsonAdapter.Factory { type, annotations, moshi ->
            val adapter = annotations.asSequence().map {
                adapterForAnnotation(it)
            }.filterNotNull().firstOrNull()
            // Color lists are read as plain strings
            if (Types.getRawType(type) == List::class.java && adapter is RgbaColorAdapter) {
                moshi.adapter<Any>(Types.newParameterizedType(List::class.java, String::class.java))
            } else {
                adapter
            }
        })
    }
}
