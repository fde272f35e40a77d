/*
 * Holds a form field's validation settings in one mutable data class. Most rules pair a value with
 * a companion message string. Every property except the verifications list is nullable, so any of
 * them can be left unset.
 */
package com.zaltetro.repositories.dto.phoenix.form

/**
 * As a data class, its equals, hashCode and copy cover all thirty properties, including the
 * verifications list and the Any-typed date, verification and verificationLevel values.
 */
data class Validation (
        var autoSuggestValidation: Boolean?,
        var autoSuggestValidationMessage: String?,
        var checkboxmaxcount: Long?,
        var checkboxmaxcountMessage: String?,
        var checkboxmincount: Long?,
        var checkboxmincountMessage: String?,
        var dataValueLength: String?,
        var dataValueLengthMessage: String?,
        var date: Any?,
        var dateMessage: String?,
        var disallowdatesafter: String?,
        var disallowdatesafterMessage: String?,
        var disallowdatesbefore: String?,
        var disallowdatesbeforeMessage: String?,
        var disallowspecificdatesafter: String?,
        var disallowspecificdatesbefore: String?,
        var rangeLowerBound: Long?,
        var rangeLowerBoundMessage: String?,
        var rangeUpperBound: Long?,
        var rangeUpperBoundMessage: String?,
        var regEx: String?,
        var regExMessage: String?,
        var required: Boolean?,
        var requiredMessage: String?,
        var validationFormat: String?,
        var validationTypeCode: String?,
        var verification: Any?,
        var verificationLevel: Any?,
        var verificationMessage: String?,
        var verifications: List<Verification>)
