package com.zaltetro.activities

// Boolean extras of SpringActivity's intent; SpringNavContent runs each flagged step once and then clears it.
const val CHECK_APP_UPDATE = "check_app_update"
const val CHECK_AUTO_READ_OTP = "check_auto_read_otp"
const val CHECK_USER_LOGGED_IN = "check_user_logged_in"
const val CHECK_FETCH_USER_LOCATION = "check_fetch_user_location"
const val CHECK_APP_GOING_BACKGROUND = "check_app_going_background"
