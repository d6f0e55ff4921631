/*
 * Loads the 3-D Secure link from the Secure3dResponse argument into a WebView and waits for the
 * activity-scoped WebSocketViewModel to report a result. An emission from either cardListUpdated
 * or cardError pops this screen with navigateUp. Without the argument the WebView stays blank, but
 * the observers still close the screen on a result.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.fragment.app.Fragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.rallenix.client.R
import com.rallenix.client.app.presentation.viewmodel.WebSocketViewModel
import com.rallenix.client.app.util.listenTopAndBottomInsets
import com.rallenix.client.data.model.response.Secure3dResponse
import dagger.hilt.android.AndroidEntryPoint

/**
 * The bank's 3-D Secure page for a card being added. The bank tells the result over the socket
 * (card accepted or card error), which closes this page.
 */
@AndroidEntryPoint(Fragment::class)
class WebViewFragment : Hilt_WebViewFragment() {

    /**
     * Taken from the activity's ViewModel store, so it is the same instance for every fragment of
     * that activity and outlives this one.
     */
    private val webSocketViewModel: WebSocketViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_webview, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.listenTopAndBottomInsets()

        val webView: WebView = view.findViewById(R.id.webView)
        // The bank's pages run scripts and redirect; the redirects stay in this view.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = WebViewClient()

        // A missing or null Secure3dResponse skips loading. requireArguments still throws if the
        // fragment has no arguments Bundle at all.
        requireArguments().getParcelable<Secure3dResponse>(SECURE_3D_RESPONSE_ARGUMENT)?.let {
            webView.loadUrl(it.secureLink)
        }

        // Bound to viewLifecycleOwner, so observers stop with the view and do not pile up when the
        // view is recreated.
        webSocketViewModel.cardListUpdated.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        webSocketViewModel.cardError.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    companion object {
        const val SECURE_3D_RESPONSE_ARGUMENT = "secure3dResponse"
    }
}
