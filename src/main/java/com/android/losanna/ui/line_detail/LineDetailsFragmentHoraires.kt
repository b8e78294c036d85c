/*
 * Reuses LineDetailsFragment unchanged as a separate fragment class.
 */
package com.android.losanna.ui.line_detail

class LineDetailsFragmentHoraires : LineDetailsFragment()
