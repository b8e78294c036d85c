/*
 * Pairs an Int calcTime with a list of InfoMessage entries; both may be null.
 */
package com.android.losanna.model.message

data class GeneralMessages (val calcTime: Int? = null, val infoMessages: List<InfoMessage>? = null)
