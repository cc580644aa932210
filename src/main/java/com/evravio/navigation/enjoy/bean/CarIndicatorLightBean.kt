/*
 * One indicator light: display name, drawable resource id and explanation text.
 */
package com.evravio.navigation.enjoy.bean

data class CarIndicatorLightBean(val name: String, val img: Int, val desc: String)
