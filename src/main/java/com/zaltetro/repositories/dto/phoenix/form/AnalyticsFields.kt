/*
 * Declares an empty class with no members, so instances carry no data.
 */
package com.zaltetro.repositories.dto.phoenix.form

class AnalyticsFields
