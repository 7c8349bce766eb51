/*
 * Picks a native template for a product by checking condition values against that product's
 * template rules. The product's templates are tried in order, and the first whose conditions pass
 * names the NativeTemplate to return. Condition groups are ORed, and the conditions inside a group
 * are ANDed.
 */
package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.model.Condition
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import be.pellatix.advertising.banner.xandr.model.Product
import be.pellatix.advertising.banner.xandr.model.Template

class TemplateManager(
    private val products: List<Product>,
    private val templates: List<NativeTemplate>
) {

    companion object

    internal object Factory {
        fun create(products: List<Product>, templates: List<NativeTemplate>) = TemplateManager(products, templates)
    }

    /**
     * The cleaned productName is tried first, then defaultProduct, which is used as given without
     * stripping "!". The result is null when neither gives a template.
     */
    fun getTemplate(conditionValues: Map<String, Any?>, productName: String?, defaultProduct: String? = null): NativeTemplate? {
        return if (productName != null) {
            findNativeTemplate(
                conditionValues = conditionValues,
                productName = getCleanProductName(productName)
            ) ?: if (defaultProduct != null)
                findNativeTemplate(
                    conditionValues = conditionValues,
                    productName = defaultProduct
                ) else null
        } else {
            if (defaultProduct != null)
                findNativeTemplate(
                    conditionValues = conditionValues,
                    productName = defaultProduct
                ) else null
        }
    }

    /**
     * Only one trailing "!" is removed, so "news!" becomes "news" and "news!!" becomes "news!".
     */
    private fun getCleanProductName(productName: String): String {
        return if (productName.endsWith("!")) productName.removeSuffix("!") else productName
    }

    private fun findNativeTemplate(conditionValues: Map<String, Any?>, productName: String): NativeTemplate? {
        // A missing product, no passing template, a template entry with no name, or an unknown
        // name each end the lookup with null.
        val product = products.firstOrNull { it.name == productName } ?: return null
        val templateUsed = product.templates?.firstOrNull { template ->
            validateConditions(
                conditionValues,
                template.conditions
            )
        } ?: return null
        val nativeTemplateName = templateUsed.template ?: return null
        return templates.firstOrNull { it.name == nativeTemplateName }
    }

    private fun validateConditions(
        conditionValues: Map<String, Any?>,
        conditions: List<List<Condition>>
    ): Boolean {
        // An empty condition list always passes, so a template without conditions works as a
        // catch-all for the templates after it.
        return if (conditions.isEmpty()) true else conditions.any {
            validateConditionGroup(
                conditionValues,
                it
            )
        }
    }

    private fun validateConditionGroup(
        conditionValues: Map<String, Any?>,
        conditionGroup: List<Condition>
    ): Boolean {
        return conditionGroup.all {
            // A field missing from conditionValues is passed to matches as null.
            val conditionValue = conditionValues[it.field]
            it.matches(conditionValue)
        }
    }

}
