/*
 * Holds nullable clicked and displayed flags plus a vertical string, without defaults.
 */
package com.zaltetro.repositories.dto.prequalifiedoffer

data class Criteria(val clickedIndicator: Boolean?, val displayedIndicator: Boolean?, val vertical: String?)
