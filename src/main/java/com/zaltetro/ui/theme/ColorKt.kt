/*
 * Purple and purple-grey ARGB colour constants that ThemeKt uses for its schemes.
 */
@file:JvmName("ColorKt")

package com.zaltetro.ui.theme

import androidx.compose.ui.graphics.Color

val Purple80: Color = Color(0xFFD0BCFF)

val PurpleGrey80: Color = Color(0xFFCCC2DC)

val Purple40: Color = Color(0xFF6650A4)

val PurpleGrey40: Color = Color(0xFF625B71)
