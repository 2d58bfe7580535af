/*
 * Logs network connect and loss events. Both callbacks need activity to be set beforehand.
 */
package app.media.codec

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import app.fennovel.template.BaseActivity
import logging.Logger3 as Logger

/**
 * The context, connectivityManager and networkRequest fields are never read by these callbacks.
 */
class NetworkChangeCallback : ConnectivityManager.NetworkCallback() {

    var context: BaseActivity? = null
    var connectivityManager: ConnectivityManager? = null
    var networkRequest: NetworkRequest? = null
    var activity: BaseActivity? = null

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Logger.log("Network Connected $network")
        // Throws NullPointerException if activity is still null, after the log line has already
        // been written.
        activity!!
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Logger.log("Network Disconnect $network")
        activity!!
    }
}
