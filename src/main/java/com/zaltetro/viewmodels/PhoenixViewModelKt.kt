package com.zaltetro.viewmodels

/** [knownPiiFields] maps the step item name of each PII field from [KnownPiiField] to true */
val knownPiiFields = mapOf<String, Boolean?>(
    KnownPiiField.STREET_ADDRESS.stepItemName to true,
    KnownPiiField.ZIP_CODE.stepItemName to true,
    KnownPiiField.FIRST_NAME.stepItemName to true,
    KnownPiiField.LAST_NAME.stepItemName to true,
    KnownPiiField.CITY.stepItemName to true,
    KnownPiiField.STATE.stepItemName to true,
    KnownPiiField.PHONE_NUMBER.stepItemName to true,
    KnownPiiField.DATE_OF_BIRTH.stepItemName to true
)

/// Query parameter name of the click session id
private const val CLICKSESSIONID_QUERYPARAM_NAME = "sessionid"
