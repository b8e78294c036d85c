/*
 * Keeps one process-wide wrapper in a private top-level variable: analytics(context) builds a
 * fresh wrapper around the SDK singleton and stores it, and the getters and the setter read or
 * replace that same slot.
 */
@file:JvmName("FirebaseAnalyticsKt")

package com.android.losanna.firebase

import android.content.Context

private var firebaseAna : FirebaseAnalytics? = null

fun getAnalytics(): FirebaseAnalytics? {
    return firebaseAna
}

fun getFirebaseAna(): FirebaseAnalytics? {
    return firebaseAna
}

fun setFirebaseAna(value: FirebaseAnalytics?) {
    firebaseAna = value
}

fun analytics(context: Context): FirebaseAnalytics {
    // Each call creates a new wrapper and replaces the one stored before.
    return FirebaseAnalytics(com.google.firebase.analytics.FirebaseAnalytics.getInstance(context)).also {
        firebaseAna = it
    }
}

/**
 * The wrapper made by the last analytics(context) call; null before it.
 */
val analytics: FirebaseAnalytics?
    @JvmName("analyticsOrNull") get() = firebaseAna
