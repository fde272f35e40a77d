/*
 * Declares font families that wrap bundled font resources, alongside a default Material
 * Typography. Each family holds a single Font entry.
 */
@file:JvmName("TypeKt")

package com.zaltetro.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.zaltetro.R

/**
 * With only one file in the family, every weight or style requested from it resolves to this same
 * file.
 */
val latoBold: FontFamily = FontFamily(Font(R.font.latobold))

val latoItalic: FontFamily = FontFamily(Font(R.font.latoitalic))

val latoRegular: FontFamily = FontFamily(Font(R.font.latoregular))

// Set of Material typography styles to start with
val Typography: Typography = Typography()

val dmSerif400 = FontFamily(
        Font(R.font.dmserifdisplayregular)
)

val rockSaltRegular = FontFamily(
        Font(R.font.rocksaltregular)
)

/**
 * This entry registers the regular Lato file under weight 500, so a request for FontWeight(500)
 * from this family matches it.
 */
val latoMedium = FontFamily(
        Font(R.font.latoregular, FontWeight(500))
)
