package com.android.losanna.swipeablebutton

/**
 * Tag strings for the start and end toggle sides.
 */
private const val TAG_TOGGLE_START = "TOGGLE START"
private const val TAG_TOGGLE_END = "TOGGLE END"
