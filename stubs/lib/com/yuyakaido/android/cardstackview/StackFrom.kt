/*
 * Stand-in for the card-stack-view library (not served): the side from which the cards behind the
 * top card show.
 */
package com.yuyakaido.android.cardstackview

enum class StackFrom {
    None,
    Top
}
