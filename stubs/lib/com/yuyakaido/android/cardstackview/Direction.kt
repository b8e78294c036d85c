/*
 * Stand-in for the card-stack-view library (not served): the directions a card can be swiped to.
 */
package com.yuyakaido.android.cardstackview

enum class Direction {
    Left,
    Right;

    companion object {
        @JvmField
        val HORIZONTAL: List<Direction> = listOf(Left, Right)
    }
}
