/*
 * Stand-in for the Kakao SDK v1 (sign-in service), written from this app's calls; not the maker's code.
 * Answer of a user-management request.
 */
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public abstract class ApiResponseCallback<T> {
    public abstract void onSessionClosed(ErrorResult errorResult);

    public abstract void onNotSignedUp();

    public abstract void onSuccess(T result);

    public abstract void onFailure(ErrorResult errorResult);
}
