package unnamed

interface ResultCallback2 {
    fun onSuccess(result: String)
    fun onFailure()
    fun onNoNetwork()
}
