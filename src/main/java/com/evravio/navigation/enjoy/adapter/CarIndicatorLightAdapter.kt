/*
 * Binds each indicator light bean to an item_light row, setting its name text and its image.
 */
package com.evravio.navigation.enjoy.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evravio.navigation.enjoy.R
import com.evravio.navigation.enjoy.bean.CarIndicatorLightBean

class CarIndicatorLightAdapter : BaseQuickAdapter<CarIndicatorLightBean, BaseViewHolder>(R.layout.item_light) {
    override fun convert(holder: BaseViewHolder, item: CarIndicatorLightBean) {
        holder.setText(R.id.light_name, item.name)
        // img is used as a drawable resource id, not a bitmap.
        holder.setImageResource(R.id.light_img, item.img)
    }
}
