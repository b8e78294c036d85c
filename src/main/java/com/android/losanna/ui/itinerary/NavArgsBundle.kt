/*
 * Returns the fragment's arguments on each call, throwing IllegalStateException when the fragment
 * has none.
 */
package com.android.losanna.ui.itinerary

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class NavArgsBundle(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
