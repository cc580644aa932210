/*
 * A named entry with a drawable resource id for its icon.
 */
package com.evravio.navigation.enjoy.bean

data class ServiceBean(val name: String, val img: Int)
