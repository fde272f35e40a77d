/*
 * Selects a Material 3 colour scheme and wraps the content in MaterialTheme with a font scale
 * fixed at 1. Dynamic wallpaper-based colours are used only on Android 12 and later. Older
 * devices, or callers that pass dynamicColor false, get the static schemes built from ColorKt.
 */
@file:JvmName("ThemeKt")

package com.zaltetro.ui.theme

import android.content.Context
import android.os.Build

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density

@Composable
fun LennyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    // For example, dynamicColor true on API 30 fails the SDK check and falls through to the static
    // branch.
    val colorScheme: ColorScheme =
        if (dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Read only inside this branch, because the dynamic scheme builders need a Context.
            val context: Context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(
                context
            )
        } else {
            if (darkTheme) DarkColorScheme else LightColorScheme
        }


    // The typography passed here is the default Typography from TypeKt.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content =
        {
            CompositionLocalProvider(
                LocalDensity provides Density(
                    density = LocalDensity.current.density,
                    fontScale = 1f
                )
            ) {
                content()
            }
        },
    )

}

/**
 * Tertiary is white in both schemes; only primary and secondary differ between dark and light.
 */
private val DarkColorScheme: ColorScheme
    = darkColorScheme(
        primary = Purple80,
        secondary = PurpleGrey80,
        tertiary = Color.White,
    )

private val LightColorScheme: ColorScheme
    = lightColorScheme(
        primary = Purple40,
        secondary = PurpleGrey40,
        tertiary = Color.White,
    )
