/*
 * Enumerates the three ticket presentation actions the sample UI can choose between.
 */
package com.zalririx.example.sdk.sample.ui.main

enum class TicketActions {
    PRESENT_NOVA_DV,
    PRESENT_STRING_CODE,
    PRESENT_UIC918_3;
}
