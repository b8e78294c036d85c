/*
 * Entry activity that forces light mode and starts the splash navigation graph. If the launch
 * intent carries "google.message_id", as a push message does, the graph's start destination gets a
 * bundle with isFromNotification = true. Otherwise it gets null arguments.
 */
package com.android.losanna

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import com.android.losanna.databinding.ActivitySplashBinding

class SplashActivity: AppCompatActivity() {
    private val binding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * The NavHostFragment comes from the inflated layout, so this must be read only after
     * setContentView has run.
     */
    private val navController by lazy {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.splash_fragments) as NavHostFragment
        navHostFragment.navController
    }

    var extras: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.extras?.let { extras ->
            if (extras.getString("google.message_id") != null) {
                this@SplashActivity.extras = Bundle().apply {
                    putBoolean("isFromNotification", true)
                }
            }
        }

        // Override global theme
        // Light = 1, Dark = 2
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        setContentView(binding.root)

        val navGraph: NavGraph = navController.navInflater.inflate(R.navigation.nav_splash)

        // Passing extras here hands them to the graph's start destination as its arguments.
        navController.setGraph(navGraph, extras)
    }
}
