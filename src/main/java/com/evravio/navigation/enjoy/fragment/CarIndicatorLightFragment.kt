/*
 * Shows a three-column grid of car indicator lights with a native ad, and a tap on an item asks
 * for permissions before opening a detail dialog for it. initView puts the ad into its container,
 * and initData pads the header for the status bar and wires the grid, adapter, list and click
 * handler. Both methods call requireView, so they only work once the fragment's view exists.
 */
package com.evravio.navigation.enjoy.fragment

import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evravio.navigation.enjoy.R
import com.evravio.navigation.enjoy.adapter.CarIndicatorLightAdapter
import com.evravio.navigation.enjoy.base.BaseFragment
import com.evravio.navigation.enjoy.bean.CarIndicatorLightBean
import unnamed.CarIndicatorLightDetailDialog
import unnamed.StatusBarUtils
import unnamed.primaryPermissions
import unnamed.requestPermissionsWithDialog
import unnamed.showNativeAd

class CarIndicatorLightFragment : BaseFragment() {

    /**
     * Stays null until initData creates it, which is why the calls below use safe access.
     */
    private var indicatorLightAdapter: CarIndicatorLightAdapter? = null

    override fun setLayoutResId(): Int {
        return R.layout.htqa_siut
    }

    override fun initView() {
        requireActivity().showNativeAd(requireView().findViewById<FrameLayout>(R.id.nvrw_sqbfsi_skwoax))
    }

    override fun initData() {
        StatusBarUtils.addStatusBarPaddingAndHeight(
            requireActivity(),
            requireView().findViewById<RelativeLayout>(R.id.izizy_nehidh)
        )
        requireView().findViewById<RecyclerView>(R.id.jlvbvxi_rnnepgw).layoutManager =
            GridLayoutManager(requireContext(), 3)
        indicatorLightAdapter = CarIndicatorLightAdapter()
        requireView().findViewById<RecyclerView>(R.id.jlvbvxi_rnnepgw).adapter = indicatorLightAdapter
        val list = listOf(*arrayOf<CarIndicatorLightBean>())
        indicatorLightAdapter?.setList(list)
        indicatorLightAdapter?.setOnItemClickListener { adapter, _, position ->
            // The detail dialog opens only once the permission check calls back
            requireActivity().requestPermissionsWithDialog(primaryPermissions) {
                // The item is looked up by the tapped position only when the permission callback
                // runs.
                val bean = adapter.getItem(position) as CarIndicatorLightBean
                CarIndicatorLightDetailDialog(requireActivity(), bean).show()
            }
        }
    }

}
