/*
 * Caches the installation ID: init() starts an asynchronous lookup, and the ID stays null until
 * that lookup succeeds.
 */
package com.android.losanna.firebase

import com.google.firebase.installations.FirebaseInstallations

internal object FirebaseInstallationManager {
	var firebaseInstallationId: String? = null
		private set

	// 「FirebaseInstallations.getId」の結果を保持
	fun init() {
		FirebaseInstallations.getInstance().id.addOnSuccessListener { firebaseInstallationId = it }
	}
}
