package unnamed

/** Whether the navigation SDK starts with the app: a stored switch, on until it is turned off. */
object NaviSwitch {
    private const val KEY = "navi_switch"

    @JvmStatic
    fun isEnabled(): Boolean = KeyValueStore.getBoolean(KEY)
}
