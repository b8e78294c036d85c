/*
 * Stand-in for the badge icon view of the chip-navigation-bar library (not served), used by the
 * cnb_horizontal_menu_item / cnb_vertical_menu_item layouts as `cnb_item_icon`. The app only
 * inflates it, so it is a plain ImageView with the constructor the layout inflater calls.
 */
package com.ismaeldivita.chipnavigation.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class BadgeImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
