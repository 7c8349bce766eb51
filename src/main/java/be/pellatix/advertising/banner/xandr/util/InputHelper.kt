/*
 * Maps leadform input kinds to keyboard settings and field names to autofill hints, and adds a
 * modifier that links a composable to the platform autofill service. The modifier registers one
 * autofill node in the autofill tree and keeps the node's window bounds updated from layout. It
 * then asks for or cancels autofill as focus changes.
 */
package be.pellatix.advertising.banner.xandr.util

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.text.input.KeyboardType
import be.pellatix.advertising.banner.enrichments.models.InputType

@Suppress("FunctionName")
@OptIn(ExperimentalComposeUiApi::class)
object InputHelper {

    /**
     * Exhaustive over InputType, so a new enum value fails to compile until it is mapped; NAME and
     * TEXT share the plain text keyboard.
     */
    fun keyboardOptions(type: InputType): KeyboardOptions = when (type) {
        InputType.EMAIL -> KeyboardOptions(keyboardType = KeyboardType.Email)
        InputType.PHONE -> KeyboardOptions(keyboardType = KeyboardType.Phone)
        InputType.NAME -> KeyboardOptions(keyboardType = KeyboardType.Text)
        InputType.AGE -> KeyboardOptions(keyboardType = KeyboardType.Number)
        InputType.TEXT -> KeyboardOptions(keyboardType = KeyboardType.Text)
    }

    /**
     * Matching is exact and case-sensitive; any other name returns null, meaning no autofill hint.
     */
    fun autofillContentType(fieldName: String): AutofillType? = when (fieldName) {
        "phoneNumber" -> AutofillType.PhoneNumber
        "address" -> AutofillType.PostalAddress
        "city" -> AutofillType.AddressLocality
        "name" -> AutofillType.PersonFullName
        "email" -> AutofillType.EmailAddress
        "postalCode" -> AutofillType.PostalCode
        else -> null
    }

    @Composable
    fun Modifier.autofill(
        autofillType: AutofillType,
        onFill: (String) -> Unit,
    ): Modifier {
        val autofill = LocalAutofill.current
        val autofillTree = LocalAutofillTree.current
        var isOnFocus by remember { mutableStateOf(false) }
        // Keyed on the type only, so a new onFill lambda with the same type keeps the first
        // callback.
        val autofillNode = remember(autofillType) {
            AutofillNode(listOf(autofillType), onFill = onFill)
        }

        // Adds the node to the tree after composition, once per node instance.
        LaunchedEffect(autofillNode) {
            @Suppress("AssignedValueIsNeverRead")
            autofillTree += autofillNode
        }

        return this.onGloballyPositioned {
            // Refreshed on every layout pass so the node's bounds follow the field as it moves.
            autofillNode.boundingBox = it.boundsInWindow()
            // Despite its name, this flag marks that layout has happened; focus changes before the
            // first layout are ignored while the node has no bounds.
            isOnFocus = true
        }.onFocusChanged { focusState ->
            autofill?.run {
                if (!isOnFocus) return@run
                if (focusState.isFocused) requestAutofillForNode(autofillNode)
                else cancelAutofillForNode(autofillNode)
            }
        }
    }
}
