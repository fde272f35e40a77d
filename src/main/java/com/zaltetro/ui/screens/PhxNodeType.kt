/*
 * Pairs each form node kind with its string form, for example "vehicleMake" for VEHICLE_MAKE. The
 * vehicle kinds use camelCase and all others are lowercase.
 */
package com.zaltetro.ui.screens

enum class PhxNodeType(val nodeType: String) {
    CHECKBOXES("checkboxes"),
    RANGE("range"),
    RADIO("radio"),
    COMBOBOX("combobox"),
    TEXT("text"),
    MULTIPART("multipart"),
    ACTION("action"),
    SELECT("select"),
    COMPONENT("component"),
    TOGGLE("toggle"),
    VEHICLE_MAKE("vehicleMake"),
    VEHICLE_MODEL("vehicleModel"),
    VEHICLE_TRIM("vehicleTrim"),
    NONE("none")
}
