// Stand-in for the sign-in service SDK's com.brirolin.authent.sdk.UserServiceCallback.
package com.brirolin.authent.sdk

interface UserServiceCallback<in T> {
    fun onSuccess(result: T)
    fun onError(error: Throwable)
}
