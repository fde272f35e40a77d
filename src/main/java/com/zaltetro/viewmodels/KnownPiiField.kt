/*
 * Pairs each known personal-information field with its step item name, such as DATE_OF_BIRTH with
 * DOB.
 */
package com.zaltetro.viewmodels

enum class KnownPiiField(val stepItemName: String) {
    STREET_ADDRESS("StreetAddress"),
    ZIP_CODE("ZipCode"),
    FIRST_NAME("FirstName"),
    LAST_NAME("LastName"),
    CITY("City"),
    STATE("State"),
    PHONE_NUMBER("PhoneNumber"),
    DATE_OF_BIRTH("DOB")
}
