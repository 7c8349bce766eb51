/*
 * Applies a single ConditionalConfig rule to a mutable JSON tree built from MutableMap,
 * MutableList and leaf values. apply walks the rule's path one key at a time and dispatches to one
 * of four operations at the last key: array change, deletion, edit or new. Lists and maps are
 * changed in place and the same object is returned. When a node is not a container of the expected
 * kind, or a key does not fit it, the node is returned unchanged. Callers must therefore hand in a
 * tree whose containers are mutable.
 */
package be.pellatix.advertising.banner.builder.util

import be.pellatix.advertising.banner.base.model.ConditionalConfig
import be.pellatix.advertising.banner.base.util.toJsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull

class ConditionalConfigManipulator {
    fun apply(json: Any?, conditionalConfig: ConditionalConfig): Any? =
        apply(json, conditionalConfig, conditionalConfig.path)
    /**
     * An empty path makes first() throw NoSuchElementException. For a path like ["ads", 0,
     * "size"], the method recurses into ads and then into element 0, and applies the rule at
     * "size". If an intermediate node is missing, the recursion returns null, and a map parent
     * then has that key stored with a null value.
     */
    fun apply(json: Any?, conditionalConfig: ConditionalConfig, path: List<JsonPrimitive>): Any? {
        val key = path.first()
        return if (path.size > 1) {
            val jsonElement = getElementAt(json, key)
            val newValue = apply(
                conditionalConfig = conditionalConfig,
                path = path.drop(1),
                json = jsonElement
            )
            replaceElementAt(json, key, newValue)
        } else {
            when (conditionalConfig) {
                is ConditionalConfig.ArrayChange -> arrayChangeValue(json, conditionalConfig, key)
                is ConditionalConfig.Deletion -> deleteValue(json, conditionalConfig, key)
                is ConditionalConfig.Edit -> editValue(json, conditionalConfig, key)
                is ConditionalConfig.New -> newValue(json, conditionalConfig, key)
            }
        }
    }

    /**
     * A list index must be an integer within 0 until size. A map key uses the primitive's string
     * content, so a numeric key 2 becomes "2".
     */
    fun replaceElementAt(original: Any?, key: JsonPrimitive, replacement: Any?): Any? {
        return when {
            original is MutableList<*> && key.intOrNull != null &&
            key.int >= 0 && key.int < original.size -> {
                (original as? MutableList<Any?>)?.set(key.int, replacement)
                original
            }

            original is MutableMap<*, *> && key.contentOrNull != null -> {
                (original as? MutableMap<String, Any?>)?.put(key.content, replacement)
                original
            }

            else -> original
        }
    }

    fun addElementAt(original: Any?, key: JsonPrimitive, new: Any?): Any? {
        return when {
            // Unlike replace, an index past the end is allowed. The list is padded with nulls
            // first, and the value then overwrites the slot rather than shifting later entries.
            original is MutableList<*> && key.intOrNull != null && key.int >= 0 ->
                (original as? MutableList<Any?>)?.let {
                    // Add empty values if the key is larger than the size of the list
                    while (key.int >= it.size) it.add(it.size, null)
                    it[key.int] = new
                    original
                } ?: original

            original is MutableMap<*, *> && key.contentOrNull != null -> {
                (original as? MutableMap<String, Any?>)?.put(key.content, new)
                original
            }

            else -> original
        }
    }

    fun deleteElementAt(original: Any?, key: JsonPrimitive): Any? {
        return when {
            // removeAt shifts every later element down by one, so indices used by later rules
            // refer to the shortened list.
            original is MutableList<*> && key.intOrNull != null &&
            key.int >= 0 && key.int < original.size -> {
                (original as? MutableList<Any?>)?.removeAt(key.int)
                original
            }

            original is MutableMap<*, *> && key.contentOrNull != null -> {
                (original as? MutableMap<String, Any?>)?.remove(key.content)
                original
            }

            else -> original
        }
    }

    /**
     * Returns null for a non-container, an out-of-range index, a missing key or a stored null, and
     * callers cannot tell these cases apart.
     */
    fun getElementAt(original: Any?, key: JsonPrimitive): Any? {
        return when {
            original is MutableList<*> && key.intOrNull != null &&
            key.int >= 0 && key.int < original.size -> {
                val list: MutableList<Any?>? = original as? MutableList<Any?>
                list?.getOrNull(key.int)
            }
            original is MutableMap<*, *> && key.contentOrNull != null -> {
                val map: MutableMap<String, Any?>? = original as? MutableMap<String, Any?>
                map?.get(key.content)
            }
            else -> null
        }
    }

    /**
     * The key points at a nested array, and change.index picks the slot inside it. A null index
     * becomes JsonNull, which matches neither the list branch nor the map branch, so the array is
     * left as it was.
     */
    fun arrayChangeValue(json: Any?, change: ConditionalConfig.ArrayChange, key: JsonPrimitive): Any? {
        // Unpack the item and index
        val itemValue = when (val item = change.item) {
            // Delete the element at the given index if it matches the expected old value.
            is ConditionalConfig.Deletion -> deleteValue(getElementAt(json, key), item, JsonPrimitive(change.index?.toInt()))
            // We know the index, and the element can be inserted at that index.
            is ConditionalConfig.New -> addElementAt(getElementAt(json, key), JsonPrimitive(change.index?.toInt()), item.rhs)
            // Other items leave the element unchanged.
            else -> getElementAt(json, key)
        }
        // Finally, put the changed element back into the json
        return replaceElementAt(json, key, itemValue)
    }

    fun editValue(json: Any?, edit: ConditionalConfig.Edit, key: JsonPrimitive): Any? {
        // This works as a compare-and-set: the value is replaced only when lhs is non-null and
        // equals the current value converted to a JsonElement.
        return if (edit.lhs != null && edit.lhs == getElementAt(json, key).toJsonElement()) {
            replaceElementAt(json, key, edit.rhs)
        } else json
    }

    fun newValue(json: Any?, addition: ConditionalConfig.New, key: JsonPrimitive): Any? {
        // The value is added only when the lookup yields null. An existing value, including one
        // equal to rhs, is kept as it is.
        return if (getElementAt(json, key) == null) {
            addElementAt(json, key, addition.rhs)
        } else json
    }

    fun deleteValue(json: Any?, deletion: ConditionalConfig.Deletion, key: JsonPrimitive): Any? {
        // The same lhs check as in editValue applies here, so a value that differs from lhs is
        // kept.
        return if (deletion.lhs != null && deletion.lhs == getElementAt(json, key).toJsonElement()) {
            deleteElementAt(json, key)
        } else json
    }
}
