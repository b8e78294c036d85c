/*
 * Kinds of saved favorite; DIVIDER is FavoriteEntity's default type.
 */
package com.android.losanna.storing

enum class FavoriteType(){
    ADDRESS,
    LINE_STOP,
    STOP,
    TRIP,
    DIVIDER
}
