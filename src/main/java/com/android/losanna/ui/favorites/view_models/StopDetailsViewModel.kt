package com.android.losanna.ui.favorites.view_models

/**
 * ViewModel for the stop details screen.
 * Inherits all of its behaviour from ParentViewModel.
 */
class StopDetailsViewModel : ParentViewModel()
