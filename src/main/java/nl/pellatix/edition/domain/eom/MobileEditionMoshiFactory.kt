/*
 * Registers one Moshi factory that picks a custom adapter from a property's qualifier annotations.
 * The factory uses the first annotation that has an entry in the mapping table. A List annotated
 * with the color annotation gets a plain List<String> adapter instead. In every other case it
 * returns the mapped adapter, or null, which lets Moshi keep looking through other factories.
 */
package nl.pellatix.edition.domain.eom

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.reflect.KClass

object MobileEditionMoshiFactory {
    /**
     * Holds one adapter instance per annotation, shared by every property that carries it.
     */
    private val mappings = mapOf<KClass<out Annotation>, JsonAdapter<*>>(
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
     * Uses isInstance so that runtime annotation instances match their KClass.
     */
    internal fun adapterForAnnotation(annotation: Annotation): JsonAdapter<*>? =
        mappings.entries.firstOrNull { (annot, _) -> annot.isInstance(annotation) }?.value
    
    fun addFactories(builder: Moshi.Builder) {
        builder.add { type, annotations: Set<Annotation>, moshi: Moshi ->
            annotations.mapNotNull { annotation ->
                adapterForAnnotation(annotation)
            }.firstOrNull().let { baseAdapter ->
                // Color lists are read as plain string lists
                if (type.let(Types::getRawType) == List::class.java && baseAdapter is RgbaColorAdapter) {
                    // The element type is always String, whatever element type the property
                    // declares.
                    val elementType: Type = String::class.java
                    moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
                        elementType))
                } else {
                    baseAdapter
                }
            }
        }
    }
}
