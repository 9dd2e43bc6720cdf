/*
 * Wraps one DefaultUserService from the authentication SDK and forwards each of its asynchronous
 * UserServiceCallback results to the app's own SsoListener or ServiceListener. The service is
 * created by instanciate and stored in SERVICE; every other method dereferences it with !!, so
 * instanciate must run first or those calls throw NullPointerException. signIn, elevatedSignIn and
 * identificationMiFare chain a second token request after their first step succeeds, so their
 * listeners receive a token string rather than the user or card data. connect,
 * setOnConnexionListener and the two setOn methods all register on the same two service listener
 * hooks.
 */
package fr.zalritia.terminal_stock.gl

import android.content.Context
import android.os.RemoteException
import com.brirolin.authent.sdk.DefaultUserService
import com.brirolin.authent.sdk.UserServiceCallback
import com.brirolin.authent.sdk.model.MifareInfo
import com.brirolin.authent.sdk.model.User
import fr.zalritia.terminal_stock.app_utils.GetResponse
import fr.zalritia.terminal_stock.app_utils.log.Log_Dev

class GL_SSO_Bridge {
    /**
     * Stays null until instanciate is called; it is public and mutable, so outside code can also
     * replace it.
     */
    var SERVICE: DefaultUserService? = null

    fun instanciate(context: Context) {
        SERVICE = DefaultUserService(context)
    }

    fun start() {
        SERVICE!!.start()
    }

    fun stop() {
        SERVICE!!.stop()
    }

    fun connect(listener: ServiceListener) {
        // A sign-out event reaches onServiceOut and a user-service event reaches onServiceIn.
        SERVICE!!.setOnSignOutServiceListener { listener.onServiceOut() }
        SERVICE!!.setOnUserServiceListener { listener.onServiceIn() }
    }

    fun signIn(listener: SsoListener<String>) {
        SERVICE!!.signIn(object : UserServiceCallback<User> {
            override fun onSuccess(user: User) {
                // The User is dropped. The listener gets the token from a second call, and errors
                // from either step reach the same onError.
                getAccessToken(listener)
            }

            override fun onError(error: Throwable) {
                listener.onError(error)
            }
        })
    }

    fun getAccessToken(listener: SsoListener<String>) {
        // The SDK's String? is passed on unchanged. SsoListener.onSuccess takes T?, so a null
        // token reaches the listener without any check.
        SERVICE!!.getAccessToken(object : UserServiceCallback<String?> {
            override fun onSuccess(accessToken: String?) {
                listener.onSuccess(accessToken)
            }

            override fun onError(error: Throwable) {
                listener.onError(error)
            }
        })
    }

    fun getAccessTokenAndRefresh(listener: SsoListener<String>) {
        SERVICE!!.getAccessTokenAndRefresh(object : UserServiceCallback<String?> {
            override fun onSuccess(accessToken: String?) {
                listener.onSuccess(accessToken)
            }

            override fun onError(error: Throwable) {
                listener.onError(error)
            }
        })
    }

    fun isConnected(listener: SsoListener<Boolean>) {
        SERVICE!!.isConnected(object : UserServiceCallback<Boolean> {
            override fun onSuccess(isConnected: Boolean) {
                listener.onSuccess(isConnected)
            }

            override fun onError(error: Throwable) {
                listener.onError(error)
            }
        })
    }

    fun isAccessTokenValid(listener: SsoListener<Boolean>) {
        SERVICE!!.isAccessTokenValid(object : UserServiceCallback<Boolean> {
            override fun onSuccess(isAccessTokenValid: Boolean) {
                listener.onSuccess(isAccessTokenValid)
            }

            override fun onError(error: Throwable) {
                listener.onError(error)
            }
        })
    }

    /**
     * This annotation only declares the exception for Java callers. Failures delivered through the
     * callback still arrive at onError.
     */
    @Throws(RemoteException::class)
    fun isRefreshTokenValid(listener: SsoListener<Boolean>) {
        SERVICE!!.isRefreshTokenValid(object : UserServiceCallback<Boolean> {
            override fun onSuccess(isRefreshTokenValid: Boolean) {
                listener.onSuccess(isRefreshTokenValid)
            }

            override fun onError(error: Throwable) {
                listener.onError(error)
            }
        })
    }

    fun refreshToken(listener: SsoListener<String>) {
        SERVICE!!.refreshToken(object : UserServiceCallback<String> {
            override fun onSuccess(accessToken: String) {
                listener.onSuccess(accessToken)
            }

            override fun onError(error: Throwable) {
                listener.onError(error)
            }
        })
    }

    fun signOut(listener: SsoListener<String>) {
        SERVICE!!.signOut(object : UserServiceCallback<Unit> {
            override fun onSuccess(unit: Unit) {
                // Unit.toString() returns "kotlin.Unit", so on success the listener always
                // receives that fixed text rather than a token.
                listener.onSuccess(unit.toString())
            }

            override fun onError(error: Throwable) {
                listener.onError(error)
            }
        })
    }

    /**
     * Returns the SDK's isBind flag as it is; no binding happens here.
     */
    fun checkIsBing(): Boolean {
        return SERVICE!!.isBind
    }

    fun setOnUserServiceListener(run: Runnable) {
        SERVICE!!.setOnUserServiceListener { run.run() }
    }

    fun setOnSignOutServiceListener(run: Runnable) {
        SERVICE!!.setOnSignOutServiceListener { run.run() }
    }

    fun setOnConnexionListener(connectedListener: GetResponse<Boolean>) {
        // This maps the user-service event to true and the sign-out event to false on one
        // GetResponse callback.
        SERVICE!!.setOnUserServiceListener { connectedListener.onResponse(true) }
        SERVICE!!.setOnSignOutServiceListener { connectedListener.onResponse(false) }
    }

    fun identification(listener: SsoListener<MifareInfo>) {
        SERVICE!!.identification(object : UserServiceCallback<MifareInfo> {
            override fun onSuccess(mifareInfo: MifareInfo) {
                listener.onSuccess(mifareInfo)
            }

            override fun onError(error: Throwable) {
                listener.onError(error)
            }
        })
    }

    fun elevatedSignIn(listener: SsoListener<String>) {
        Log_Dev.sso.i(javaClass, "elevatedSignIn", "start")
        // start first holds the launch time and is then overwritten with the elapsed time in
        // onSuccess. For example, a launch at 5000 ms and success at 5800 ms logs "out : 800".
        var start = System.currentTimeMillis()
        SERVICE!!.elevatedSignIn(object : UserServiceCallback<User> {
            override fun onSuccess(result: User) {
                start = System.currentTimeMillis() - start
                Log_Dev.sso.i(javaClass, "elevatedSignIn", "out : $start")
                // Success is reported only after getElevatedAccessToken returns, so the listener
                // gets the elevated token instead of the User.
                getElevatedAccessToken(listener)
            }
            override fun onError(error: Throwable) {
                listener.onError(error)
            }
        })
    }

    fun getElevatedAccessToken(listener: SsoListener<String>) {
        // Only exceptions thrown while making the call are caught here, such as the
        // NullPointerException when SERVICE is null. In that case the listener is never called.
        // Errors delivered later still go through onError.
        try {
            var start = System.currentTimeMillis()
            SERVICE!!.getElevatedAccessToken(object : UserServiceCallback<String?> {
                override fun onSuccess(result: String?) {
                    start = System.currentTimeMillis() - start
                    Log_Dev.sso.i(javaClass, "getElevatedAccessToken", "out : $start")
                    if (start > 1000L) {
                        Log_Dev.sso.i(javaClass, "getElevatedAccessToken", "out : $start")
                    }
                    listener.onSuccess(result)
                }
                override fun onError(error: Throwable) {
                    listener.onError(error)
                }
            })
        } catch (e: Exception) {
           e.printStackTrace()
        }
    }

    fun identificationMiFare(id: String, listener: SsoListener<String>) {
        // The MifareInfo found for id is dropped and the regular access token is requested, so the
        // listener gets a token string.
        SERVICE!!.identificationById(id, object : UserServiceCallback<MifareInfo> {
            override fun onSuccess(result: MifareInfo) {
                getAccessToken(listener)
            }

            override fun onError(error: Throwable) {
                listener.onError(error)
            }
        })
    }

    /**
     * This is the result contract for every bridged call: onSuccess receives a possibly null value
     * and onError receives the SDK's Throwable.
     */
    interface SsoListener<T> {
        fun onSuccess(response: T?)
        fun onError(throwable: Throwable)
    }

    /**
     * connect fills this interface in: onServiceIn is called on the user-service event and
     * onServiceOut on sign-out.
     */
    interface ServiceListener {
        fun onServiceIn()
        fun onServiceOut()
    }
}
