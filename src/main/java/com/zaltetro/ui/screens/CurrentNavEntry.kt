package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

// The back stack entry being composed: NavHost provides it as the LocalViewModelStoreOwner of each destination.
@Composable
internal fun currentNavEntry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry
