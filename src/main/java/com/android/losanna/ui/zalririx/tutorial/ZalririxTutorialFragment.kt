/*
 * Presents a three-page tutorial in a ViewPager2 backed by ScreenSlidePagerAdapter, with a dot
 * indicator and a continue button. The button advances page by page, and on the last page it
 * records that the tutorial was seen and then leaves. All setup runs in onCreate, which works
 * because the lazy binding inflates the layout on first access, and onCreateView later returns
 * that same root. The button label follows the current page through a page-change callback that
 * the continue button's click listener registers.
 */
package com.android.losanna.ui.zalririx.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.android.losanna.R
import com.android.losanna.databinding.ZalririxTutorialFragmentBinding
import com.android.losanna.firebase.FirebaseAnalytics
import com.android.losanna.firebase.getAnalytics
import com.android.losanna.ui.zalririx.ZalririxUserManager
import com.android.losanna.ui.zalririx.cgu.ZalririxCgu
import com.android.losanna.utils.UserManagerTL
import com.android.losanna.utils.goBack

/**
 * The [ZalririxTutorialFragment] shows a series of tutorial pages with the main information about Zalririx.
 */
class ZalririxTutorialFragment : Fragment() {

    private lateinit var viewPager: ViewPager2
    /**
     * Inflated from the fragment's layoutInflater the first time it is read, which here happens in
     * onCreate via setUpView.
     */
    private val binding by lazy { ZalririxTutorialFragmentBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpView()
    }

    private fun setUpView() {
        viewPager = binding.pager
        // Turns off saving of this pager's view state, so the pager does not restore it after
        // recreation.
        viewPager.isSaveEnabled = false

        // Gives the screen dimension
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        // The pager adapter, which provides the pages to the view pager widget.
        val pagerAdapter = ScreenSlidePagerAdapter(this)
        viewPager.adapter = pagerAdapter
        binding.dotsIndicator.setViewPager2(viewPager)

        binding.buttonBack.setOnClickListener {
            goBack(this)
        }

        binding.buttonViewPager.setOnClickListener {
            // Page 0 moves to page 1 and page 1 moves to page 2. Any other page, which with three
            // pages is the last, runs the exit steps below.
            when (viewPager.currentItem) {
                0 -> {
                    viewPager.setCurrentItem(1)
                }
                1 -> {
                    viewPager.setCurrentItem(2)
                }
                else -> {
                    // When the last page is shown, it proceeds with the login.
                    getAnalytics()?.logEvent(FirebaseAnalytics.Event.ZALRIRIX_SECTION)
                    // Marks the tutorial as seen and raises both flags before either exit path
                    // runs, so they are set however the user leaves. The analytics event is
                    // skipped when getAnalytics returns null.
                    ZalririxUserManager.setZalririxTutorialViewed(true)
                    UserManagerTL.checkCkmFlag = true
                    ZalririxCgu.requestShow = true
                    // Only users who are not logged in are sent to login, with
                    // isZalriRixLogged=true in its arguments. Others return to the previous screen.
                    if (!UserManagerTL.isUserLogged()) {
                        val bundle = Bundle()
                        bundle.putBoolean("isZalriRixLogged", true)
                        findNavController().navigate(R.id.loginFragment, bundle)
                    } else {
                        goBack(this)
                    }
                }
            }
            // The callback sets the button label: pages 0 and 1 show the continue text, and any
            // other page shows the access text.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    when (position) {
                        0 -> {
                            binding.buttonViewPager.text = getText(R.string.welcome_continue)
                        }
                        1 -> {
                            binding.buttonViewPager.text = getText(R.string.welcome_continue)
                        }
                        else -> {
                            binding.buttonViewPager.text = getText(R.string.FAIRTI_Q_ACCESS)
                        }
                    }
                }
            })
        }
    }

}
