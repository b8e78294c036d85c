/*
 * Declares three constants that tell plain text apart from two service-mode states.
 */
package com.android.losanna.model

enum class TimeTextStatus {
    TEXT,
    SERVICE_MODE_ICON,
    SERVICE_MODE_BLINKING
}
