/*
 * Names five notification states, including NONE and SKIP.
 */
package com.zaltetro.models

enum class NotificationStateType {
    ALLOWED, DENIED, NONE, MAYBE_LATER, SKIP
}
