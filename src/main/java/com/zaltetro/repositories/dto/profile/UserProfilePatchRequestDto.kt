/*
 * Models one profile edit shaped like a JSON Patch entry, with op, path and value as plain
 * strings; the companion builds replace edits whose path comes from a ProfileField key.
 */
package com.zaltetro.repositories.dto.profile

data class UserProfilePatchRequestDto(
        var op: String = "",
        var path: String = "",
        var value: String = "") {

    /**
     * Maps each editable field to its path key; values stay strings, so numbers and booleans
     * travel as text.
     */
    enum class ProfileField(val jsonKey: String) {
        ANNUAL_INCOME("annualIncome"),
        EMPLOYEE_STATUS("employmentStatusCode"),
        HAS_HEALTH_INSURANCE("hasHealthInsurance"),
        HAS_LIFE_INSURANCE("hasLifeInsurance"),
        FIRST_NAME("firstName"),
        LAST_NAME("lastName"),
        STREET_ADDRESS("streetAddress"),
        CITY("city"),
        STATE("state"),
        ZIP_CODE("zipCode"),
        PHONE("phone")
    }

    companion object {
        /**
         * For example, CITY with "Springfield" yields op replace, path city, value Springfield.
         */
        fun newReplaceOp(profileField: ProfileField, value: String): UserProfilePatchRequestDto {
            val instance = UserProfilePatchRequestDto()
            instance.op = "replace"
            instance.path = profileField.jsonKey
            instance.value = value
            return instance
        }
    }
}
