package com.brirolin.authent.sdk

import android.os.RemoteException
import com.brirolin.authent.sdk.model.MifareInfo
import com.brirolin.authent.sdk.model.User

/**
 * Every request answers through a UserServiceCallback instead of a return value, so results and
 * failures reach the caller only through onSuccess or onError.
 */
interface UserService {

    companion object {
        /**
         * Public action string. Changing its value breaks any component that matches on it.
         */
        const val ACTION_SIGN_OUT = "com.brirolin.action.SIGN_OUT"
    }

    /**
     * start() and stop() bracket the service connection that isBind() reports on.
     */
    fun start()

    /**
     * Service call connection management
     */
    fun isBind(): Boolean

    fun stop()

    /**
     * Sign in user and retrieve a valid access token
     */
    fun signIn(callback: UserServiceCallback<User>)

    /**
     * Elevated sign in to be allowed to execute some requests.
     */
    fun elevatedSignIn(callback: UserServiceCallback<User>)

    /**
     * Sign out user and delete current access user
     */
    fun signOut(callback: UserServiceCallback<Unit>)

    /**
     * Elevated sign out user
     */
    fun elevatedSignOut(callback: UserServiceCallback<Unit>)


    /**
     *
     * Retrieving access token.
     *
     * Kotlin :
     *          userService.getAccessToken(object : UserServiceCallback<String> {
     *               override fun onSuccess(result: String?) {
     *                   mAlias?.text = result
     *               }
     *
     *               override fun onError(error: Error?) {
     *                   mAlias?.text = error?.message
     *               }
     *           })
     * Java :
     *          userService.getAccessToken(new UserServiceCallback<String>() {
     *                          @Override
     *                          public void onSuccess(String result) {
     *                              mAlias.setText(result);
     *                          }
     *
     *                          @Override
     *                          public void onError(Error error) {
     *                              mAlias.setText(error.getMessage());
     *                          }
     *                      });
     */
    fun getAccessToken(callback: UserServiceCallback<String>)

    /**
     * Retrieving access token and refresh it if needed.
     */
    fun getAccessTokenAndRefresh(callback: UserServiceCallback<String>)

    /**
     * Retrieving an elevated access token.
     */
    fun getElevatedAccessToken(callback: UserServiceCallback<String>)

    /**
     * Retrieve information about the signed-in user
     */
    fun getUser(callback: UserServiceCallback<User>)

    /**
     * Retrieve sign in method
     */
    fun getSignInMethod(callback: UserServiceCallback<String>)

    /**
     * Retrieve elevated sign in method
     */
    fun getElevatedSignInMethod(callback: UserServiceCallback<String>)


    /**
     * Is user authorized to use application
     */
    fun isAuthorized(callback: UserServiceCallback<Boolean>)

    /**
     * Is refresh token valid
     */
    @Throws(RemoteException::class)
    fun isRefreshTokenValid(callback: UserServiceCallback<Boolean>)

    /**
     * Is access token valid
     */
    fun isAccessTokenValid(callback: UserServiceCallback<Boolean>)

    /**
     * Is elevated access token valid
     */
    fun isElevatedAccessTokenValid(callback: UserServiceCallback<Boolean>)

    /**
     * Is connected
     */
    fun isConnected(callback: UserServiceCallback<Boolean>)

    /**
     * Refresh token
     */
    fun refreshToken(callback: UserServiceCallback<String>)

    /**
     * Retrieve identified user information
     */
    fun identification(callback: UserServiceCallback<MifareInfo>)

    /**
     * Retrieve user information by its mifare identifier
     */
    fun identificationById(mifareId: String, callback: UserServiceCallback<MifareInfo>)

    /**
     * [onUserServiceListener] onUserServiceListener is a listener for UserService events.
     */

    var onUserServiceListener: ((Boolean) -> Unit)?

    /**
     * [onSignOutServiceListener] onSignOutServiceListener is a listener for sign out events.
     */
    var onSignOutServiceListener: (() -> Unit)?

}
