/*
 * Immutable tooltip display options; no field has a default, so all five must be supplied.
 */
package com.zaltetro.repositories.dto.phoenix.form

data class Tooltip(
    val showxontooltip: Boolean,
    val tooltipdisplay: String,
    val tooltiposition: String,
    val tooltiptext: String,
    val tooltiptype: String
)
