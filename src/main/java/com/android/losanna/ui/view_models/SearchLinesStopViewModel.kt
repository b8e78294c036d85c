/*
 * Adds no members of its own and inherits only what ParentViewModel provides.
 */
package com.android.losanna.ui.view_models

import com.android.losanna.ui.favorites.view_models.ParentViewModel

class SearchLinesStopViewModel : ParentViewModel()
