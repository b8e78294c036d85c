/*
 * Subclass that reuses the favorite stop details screen and adds no behavior.
 */
package com.android.losanna.ui.favorites

class FavoriteStopDetailsFragmentHoraires : FavoriteStopDetailsFragment() {
}
