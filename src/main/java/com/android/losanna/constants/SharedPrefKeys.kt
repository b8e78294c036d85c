package com.android.losanna.constants

/**
 * Shared preference constinal strings
 *
 */
object SharedPrefKeys {
    // Shared preferences for app
    const val PACKAGE_NAME = "com.android.losanna"
    /**
     * Renaming a key orphans any value already saved under the old name.
     */
    const val TABLEU_DEPART_LIST = "LosannaAPPTL_tableauDeparts_List"
    const val ONBOARD_FINISHED = "LosannaAPPTL_onBoardingFinished"
    const val WIDGET = "LosannaAPPTL_WidgetFavoriteLines"
}
