package com.zaltetro.viewmodels

/**
 * The state NavGraph hands to [HomeViewModel.runHomeScreen] for the home destination.
 */
class HomeUIState
