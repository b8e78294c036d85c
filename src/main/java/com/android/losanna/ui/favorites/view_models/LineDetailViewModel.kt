/*
 * Extends LocalViewModel and takes a SavedStateHandle, kept private to this class.
 */
package com.android.losanna.ui.favorites.view_models

import androidx.lifecycle.SavedStateHandle

class LineDetailViewModel(

    private val state: SavedStateHandle

) : LocalViewModel()
