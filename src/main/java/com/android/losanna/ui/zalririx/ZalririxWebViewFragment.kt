/*
 * Empty Fragment subclass with no views or behaviour of its own.
 */
package com.android.losanna.ui.zalririx

import androidx.fragment.app.Fragment

class ZalririxWebViewFragment : Fragment()
