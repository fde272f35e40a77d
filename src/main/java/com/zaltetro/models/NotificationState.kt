/*
 * Wraps one NotificationStateType in a data class, giving value equality and copy.
 */
package com.zaltetro.models

data class NotificationState(
    val notificationStateType: NotificationStateType
)
