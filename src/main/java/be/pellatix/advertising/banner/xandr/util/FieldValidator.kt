/*
 * Checks leadform field values held in a LeadformState against rules registered by validation id,
 * and exposes failures as an observable map from id to message. Each registerValidation overload
 * turns a field model's optional validation into a FieldValidation, replacing any earlier rule
 * with the same id. validate() clears and rebuilds errors from the input and checkbox rules.
 * validateSubmissionResult() adds the submit rule's message without clearing, so calling it after
 * validate() keeps field errors alongside the submit error.
 */
package be.pellatix.advertising.banner.xandr.util

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import be.pellatix.advertising.banner.enrichments.LeadformState
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

@Suppress("FunctionName")
class FieldValidator(private val leadformState: LeadformState) {
    /**
     * Snapshot-backed so Compose readers recompose when messages are added or cleared; keys are
     * validation ids, and values are empty strings when a rule has no message.
     */
    val errors: SnapshotStateMap<String, String> = mutableStateMapOf()
    /**
     * Keyed by validation id, so two fields sharing an id keep only the last registered rule; no
     * code here removes entries.
     */
    private val validations: MutableMap<String, FieldValidation> = mutableMapOf()

    /**
     * Will validate all registered validation rules, skip if there are no rules.
     *
     * @return true if all validation rules pass
     */
    fun validate(): Boolean {
        // Clearing first drops results of an earlier run, including a submit error, so only
        // current failures remain.
        errors.clear()

        validations.forEach { (id, validation) ->
            when (validation.type) {
                FieldValidationType.INPUT -> {
                    val fieldValue = leadformState.getStringValue(validation.fieldName).value
                    // The required check wins over the regex: a required value of "  " reports
                    // only messageRequired and the pattern is never tested.
                    if (validation.required == true && fieldValue.isBlank()) {
                        errors[id] = validation.messageRequired ?: ""
                    } else if (validation.regex != null
                        && !validation.regex.toRegex().matches(fieldValue)
                    ) {
                        // matches needs the whole value to fit, so pattern "[0-9]+" rejects "12a";
                        // a blank optional field is still tested and fails any pattern that
                        // demands characters.
                        errors[id] = validation.messageValidation ?: ""
                    }
                }

                FieldValidationType.CHECKBOX -> {
                    val fieldValue = leadformState.getBooleanValue(validation.fieldName).value
                    if (validation.required == true && !fieldValue) {
                        errors[id] = validation.messageRequired ?: ""
                    }
                }

                // Submit rules are checked only by validateSubmissionResult.
                FieldValidationType.SUBMIT -> {}
            }
        }

        return errors.isEmpty()
    }

    fun validateSubmissionResult(): Boolean {
        // Only the first submit rule found is used; with none registered, no error is added.
        val submitEntry = validations.entries.firstOrNull { it.value.type == FieldValidationType.SUBMIT }

        // Errors are not cleared here, so the result is false if validate() left field errors or
        // the submit failed.
        if (submitEntry != null && leadformState.hasSubmitError.value) {
            errors[submitEntry.key] = submitEntry.value.messageValidation ?: ""
        }

        return errors.isEmpty()
    }
    fun registerValidation(model: NativeAdModel.LeadformInput) {
        model.validation?.let {
            validations[it.id] = FieldValidation(
                model.fieldName,
                FieldValidationType.INPUT,
                it.id,
                it.regex,
                it.required,
                it.messageRequired,
                it.messageValidation
            )
        }
    }

    fun registerValidation(model: NativeAdModel.LeadformCheckbox) {
        model.validation?.let {
            validations[it.id] = FieldValidation(
                model.fieldName,
                FieldValidationType.CHECKBOX,
                it.id,
                required = it.required,
                messageRequired = it.messageRequired
            )
        }
    }

    /**
     * fieldName is never read for SUBMIT rules, since neither check looks them up in
     * LeadformState.
     */
    fun registerValidation(model: NativeAdModel.LeadformSubmit) {
        model.validation?.let {
            validations[it.id] = FieldValidation(
                "NONE",
                FieldValidationType.SUBMIT,
                it.id,
                required = true,
                messageValidation = it.messageValidation
            )
        }
    }

    /**
     * Clears shown errors only; registered rules stay, so the next validate() uses them again.
     */
    fun clear() {
        errors.clear()
    }
}
