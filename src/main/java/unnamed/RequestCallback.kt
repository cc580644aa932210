/*
 * Outcome of a network request: a body, a failure, or no network.
 */
package unnamed

interface RequestCallback {
    fun onSuccess(result: String)
    fun onFailure()
    fun onNoNetwork()
}
