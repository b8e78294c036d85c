/*
 * Models UI as hidden, or as visible carrying arbitrary extra data.
 */
package com.android.losanna.ui

sealed class UiVisibilityState {
    object Hidden : UiVisibilityState()
    data class Visible(val extraData: Any) : UiVisibilityState()
}
