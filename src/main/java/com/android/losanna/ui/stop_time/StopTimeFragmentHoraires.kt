package com.android.losanna.ui.stop_time

import com.android.losanna.ui.stop_time.fragment_stop_time_new.StopTimeFragmentNew

/**
 * Stop schedule screen; all of its behaviour comes from [StopTimeFragmentNew].
 */
class StopTimeFragmentHoraires : StopTimeFragmentNew()
