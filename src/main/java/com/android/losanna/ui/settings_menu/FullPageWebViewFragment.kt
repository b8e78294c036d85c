/*
 * Loads one URL in a full-screen WebView. When redirect is set, it intercepts navigations to hand
 * a payment or registration code to an external app, or turns a local return URL into a result for
 * the calling screen. Arguments read in onCreate set the URL, whether JavaScript runs and whether
 * interception happens. shouldOverrideUrlLoading decides for each navigation whether the WebView
 * loads it. Results go out under "webViewBundle" as "success", "error" or "false" before the
 * fragment navigates back.
 */
package com.android.losanna.ui.settings_menu

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.android.losanna.BaseTLFragment
import com.android.losanna.R
import com.android.losanna.utils.goBack

private const val ARG_PARAM1 = "url"
private const val ARG_PARAM2 = "allowJS"
private const val ARG_PARAM3 = "redirect"

class FullPageWebViewFragment : BaseTLFragment() {
    /**
     * Used only when the arguments carry no url string.
     */
    private var url: String = "https://google.com"
    private var allowJS: Boolean = false
    private var redirect: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            url = it.getString(ARG_PARAM1)?: url
            // getBoolean gives false for a missing key; newInstance never sets ARG_PARAM3, so
            // redirect stays false for instances built there.
            allowJS = it.getBoolean(ARG_PARAM2)
            redirect = it.getBoolean(ARG_PARAM3)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_full_page_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<WebView>(R.id.webview)
        // The loading indicator is shown before loading and hidden as soon as any page starts, not
        // when it finishes.
        setLoadingVisibility(true)
        webView.loadUrl(url)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Log.d(TAG, "onPageStarted $url")
                setLoadingVisibility(false)
            }

            override fun onPageFinished(view: WebView, url: String) {
                Log.d(TAG, "onPageFinished $url")
            }

            // Returning true cancels the WebView's own load of the request; returning false lets
            // it load. A null request becomes the text "null", which matches no branch.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (redirect) {
                    // Example: a URL holding
                    // ";action=ch.twint.action.TWINT_PAYMENT;S.code=AB12;end" yields code "AB12";
                    // without "S.code=" the whole URL up to its first ";" is used.
                    if (request?.url.toString().contains("ch.twint.action.TWINT_PAYMENT")) {
                        // Payment code sits between "S.code=" and the next ";" of the intent URL
                        val code = request?.url.toString().substringAfterLast("S.code=").substringBefore(";")
                        val intent = Intent()
                        intent.action = "ch.twint.action.TWINT_PAYMENT"
                        intent.putExtra("code", code)
                        intent.putExtra(
                            "startingOrigin",
                            "EXTERNAL_WEB_BROWSER"
                        )
                        // If no app handles the action, an error result is returned and the page
                        // closes. Returning true still stops the WebView from loading the intent URL.
                        try {
                            // On success this fragment stays on screen; only the failure path
                            // posts a result and navigates back.
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Log.d(TAG, "No app handles TWINT payment", e)
                            setFragmentResult(
                                "webViewBundle",
                                bundleOf("result" to "error")
                            )
                            goBack(this@FullPageWebViewFragment)
                        }
                        return true
                    } else if (request?.url.toString().contains("ch.twint.action.TWINT_UOF_REGISTRATION")){
                        val code = request?.url.toString().substringAfterLast("S.code=").substringBefore(";")
                        val intent = Intent()
                        intent.action = "ch.twint.action.TWINT_UOF_REGISTRATION"
                        intent.putExtra("code", code)
                        intent.putExtra("startingOrigin", "EXTERNAL_WEB_BROWSER")
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Log.d(TAG, "No app handles TWINT registration", e)
                            setFragmentResult(
                                "webViewBundle",
                                bundleOf("result" to "error")
                            )
                            goBack(this@FullPageWebViewFragment)
                        }
                        return true
                    }
                    else if (request?.url.toString().contains("http://localhost/add_payment")) {
                        val extra = request?.url?.getQueryParameter("action")
                        extra?.let { Log.d(TAG, "Return WebView closed $it") }
                        if (extra == "success") {
                            setFragmentResult(
                                "webViewBundle",
                                bundleOf("result" to "success")
                            )
                        }
                        else if (extra == "error"){
                            setFragmentResult(
                                "webViewBundle",
                                bundleOf("result" to "error")
                            )
                        }
                        else {
                            setFragmentResult(
                                "webViewBundle",
                                bundleOf("result" to "false")
                            )
                        }
                        // Every return URL closes the page, whatever result was posted.
                        goBack(this@FullPageWebViewFragment)
                        return true
                    }
                }
                // Also reached for every URL when redirect is false.
                return false
            }
        }
        // JavaScript follows the argument, while DOM storage is always on.
        webView.settings.javaScriptEnabled = allowJS
        webView.settings.domStorageEnabled = true
    }

    companion object {
        const val TAG = "FullPageWebViewFragment"
        @JvmStatic
        fun newInstance(url: String, allowJS: Boolean) =
            FullPageWebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, url)
                    putBoolean(ARG_PARAM2, allowJS)
                }
            }
    }
}
