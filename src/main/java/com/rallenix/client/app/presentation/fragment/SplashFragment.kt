/*
 * Shows the splash layout through a view binding and adds no logic or navigation of its own. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.rallenix.client.app.presentation.fragment

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallenix.client.databinding.FragmentSplashBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class SplashFragment : Hilt_SplashFragment() {

    private var _binding: FragmentSplashBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflation uses an inflater built from requireContext() instead of the supplied inflater.
        _binding = FragmentSplashBinding.inflate(
            LayoutInflater.from( requireContext()),
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not retained by the fragment.
        _binding = null
    }
}
