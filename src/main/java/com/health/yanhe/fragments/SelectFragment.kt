/*
 * Shows a data-bound layout that opens ConnectActivity when its click handler fires. onCreateView
 * inflates the layout, pads its content below the status bar, binds a single click listener
 * through the binding and returns the root view.
 */
package com.health.yanhe.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.health.yanhe.ConnectActivity
import com.health.yanhenew.R
import com.health.yanhenew.databinding.SelectFragmentBinding
import me.jessyan.autosize.utils.ScreenUtils

class SelectFragment : HealthFrag() {

    private lateinit var viewBinding: SelectFragmentBinding
    companion object {
        fun newInstance() = SelectFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = DataBindingUtil.inflate(inflater,
            R.layout.select_fragment, container, false)
        // The top padding equals the status bar height so content starts below it; the other sides
        // get zero padding.
        viewBinding.clContent.setPadding(0, ScreenUtils.getStatusBarHeight(),0,0)
        // The click handler is a binding variable, so every view the layout wires to it opens
        // ConnectActivity.
        viewBinding.setClickListener(View.OnClickListener {
            val intent = Intent(activity, ConnectActivity::class.java)
            activity?.startActivity(intent)
        })

        return viewBinding.root
    }
}
