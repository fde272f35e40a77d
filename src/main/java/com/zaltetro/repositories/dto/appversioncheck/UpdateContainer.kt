package com.zaltetro.repositories.dto.appversioncheck

/**
 * The container for the required/optional updates.
 */
data class UpdateContainer(val optionalUpdate: OptionalUpdate?, val requiredUpdate: RequiredUpdate?)
