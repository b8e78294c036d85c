/*
 * Shows a splash layout, then, after SPLASH_DURATION, routes on whether the
 * "LosannaAPPTL_onBoardingFinished" key exists in the "com.android.losanna" preferences. If it
 * exists, MainActivity starts with this fragment's arguments forwarded as extras. Otherwise
 * navigation goes to the onboarding pager. Both routes wait until the fragment is resumed.
 */
package com.android.losanna.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.losanna.MainActivity
import com.android.losanna.databinding.FragmentSplashBinding
import com.android.losanna.utils.safeNavigate

class SplashFragment : Fragment() {
    companion object {
        /**
         * In milliseconds, so 3000L is a three-second delay.
         */
        const val SPLASH_DURATION = 3000L
    }

    private val binding by lazy {
        FragmentSplashBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Mode 0 is MODE_PRIVATE; the preferences are read before super.onCreate runs.
        val sharedPreferences: SharedPreferences =
            requireActivity().getSharedPreferences("com.android.losanna", 0)
        super.onCreate(savedInstanceState)
        // The post happens on each onCreate, so a recreated fragment waits the full delay again.
        Handler(Looper.getMainLooper()).postDelayed({
            if (onBoardingFinished(sharedPreferences)) {
                // The block suspends until RESUMED, so if the app is backgrounded during the
                // delay, navigation waits for the user's return.
                lifecycleScope.launchWhenResumed {
                    val intent = Intent(requireActivity(), MainActivity::class.java)
                    arguments?.let { intent.putExtras(it) }
                    startActivity(intent)
                }
            } else {
                lifecycleScope.launchWhenResumed {
                    val action =
                        SplashFragmentDirections.actionSplashFragmentToFirstTimeViewPagerFragment()
                    safeNavigate(action)
                }
            }
        }, SPLASH_DURATION)
    }

    private fun onBoardingFinished(sharedPrefs: SharedPreferences): Boolean {
        // Only presence counts: a stored false still routes to MainActivity.
        return sharedPrefs.contains("LosannaAPPTL_onBoardingFinished")
    }
}
