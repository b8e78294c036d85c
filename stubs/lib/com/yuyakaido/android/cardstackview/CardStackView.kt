/*
 * Stand-in for the card-stack-view library (not served): the stack of cards that
 * fragment_my_tickets inflates as `csv_valid_tickets` / `csv_expired_tickets`. The app gives it a
 * CardStackLayoutManager and an adapter, as any RecyclerView.
 */
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class CardStackView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
