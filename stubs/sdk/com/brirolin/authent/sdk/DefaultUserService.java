// Stand-in for the sign-in service SDK's DefaultUserService: no sign-in host runs here, so start() fails and every request errors.
package com.brirolin.authent.sdk;

import android.content.Context;

import com.brirolin.authent.sdk.model.MifareInfo;
import com.brirolin.authent.sdk.model.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Does not implement UserService: a Java class implementing that Kotlin interface is seen from Kotlin through its
 * properties, and GL_SSO_Bridge calls setOnUserServiceListener { }, setOnSignOutServiceListener { } and .isBind.
 */
public class DefaultUserService {

    public DefaultUserService(Context context) {
    }

    private static IllegalStateException notBound() {
        return new IllegalStateException("Sign-in service not bound: no sign-in host installed");
    }

    public void start() {
        throw notBound();
    }

    public void stop() {
    }

    public boolean isBind() {
        return false;
    }

    // The service never binds, so neither listener is ever called.
    public void setOnUserServiceListener(Function1<? super Boolean, Unit> listener) {
    }

    public void setOnSignOutServiceListener(Function0<Unit> listener) {
    }

    public void signIn(UserServiceCallback<User> callback) {
        callback.onError(notBound());
    }

    public void elevatedSignIn(UserServiceCallback<User> callback) {
        callback.onError(notBound());
    }

    public void signOut(UserServiceCallback<Unit> callback) {
        callback.onError(notBound());
    }

    public void getAccessToken(UserServiceCallback<String> callback) {
        callback.onError(notBound());
    }

    public void getAccessTokenAndRefresh(UserServiceCallback<String> callback) {
        callback.onError(notBound());
    }

    public void getElevatedAccessToken(UserServiceCallback<String> callback) {
        callback.onError(notBound());
    }

    public void refreshToken(UserServiceCallback<String> callback) {
        callback.onError(notBound());
    }

    public void isConnected(UserServiceCallback<Boolean> callback) {
        callback.onError(notBound());
    }

    public void isAccessTokenValid(UserServiceCallback<Boolean> callback) {
        callback.onError(notBound());
    }

    public void isRefreshTokenValid(UserServiceCallback<Boolean> callback) {
        callback.onError(notBound());
    }

    public void identification(UserServiceCallback<MifareInfo> callback) {
        callback.onError(notBound());
    }

    public void identificationById(String mifareId, UserServiceCallback<MifareInfo> callback) {
        callback.onError(notBound());
    }
}
