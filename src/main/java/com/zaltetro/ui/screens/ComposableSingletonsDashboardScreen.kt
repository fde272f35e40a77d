package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/* Compose Kotlin lambda */
internal val lambda1: @Composable ColumnScope.() -> Unit = DashboardScreenLambda1

/* Compose Kotlin lambda */
internal val lambda2: @Composable AnimatedVisibilityScope.() -> Unit = DashboardScreenLambda2

/* Compose Kotlin lambda */
internal val lambda3: @Composable (Char) -> Unit = DashboardScreenLambda3

/* Compose Kotlin lambda */
internal val lambda4: @Composable (String) -> Unit = DashboardScreenLambda4

/* Compose Kotlin lambda */
internal val lambda5: @Composable (String) -> Unit = DashboardScreenLambda5

/* Compose Kotlin lambda */
internal val lambda6: @Composable () -> Unit = DashboardScreenLambda6
