/*
 * Stand-in for the Kakao SDK v1 (sign-in service), written from this app's calls; not the maker's code.
 * The one Kakao session. No session opens by itself: only a test's own call
 * Session.getCurrentSession().open(userProfile) opens one, with the Kakao account it gives; it then
 * stays open (checkAndImplicitOpen reopens it) until UserManagement.requestLogout closes it.
 */
package com.kakao.auth;

import android.content.Intent;

import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private static final Session currentSession = new Session();

    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private UserProfile userProfile;

    public static Session getCurrentSession() {
        return currentSession;
    }

    public void addCallback(ISessionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    public boolean isOpened() {
        return userProfile != null;
    }

    /**
     * The Kakao account of the open session, null when closed.
     */
    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * Test's call: opens the session for the given Kakao account and tells the callbacks.
     */
    public void open(UserProfile userProfile) {
        this.userProfile = userProfile;
        for (ISessionCallback callback : new ArrayList<>(callbacks)) {
            callback.onSessionOpened();
        }
    }

    /**
     * Reopens a session that is still open; false (and nothing told) when there is none.
     */
    public boolean checkAndImplicitOpen() {
        if (!isOpened()) {
            return false;
        }
        open(userProfile);
        return true;
    }

    /**
     * A sign-in asked by the user (the login button): with no Kakao app or account on this device,
     * it opens only a session that is still open, and otherwise tells the callbacks it failed.
     */
    public void requestLogin() {
        if (!checkAndImplicitOpen()) {
            for (ISessionCallback callback : new ArrayList<>(callbacks)) {
                callback.onSessionOpenFailed(new KakaoException("Kakao sign-in is not available on this device"));
            }
        }
    }

    /**
     * No Kakao sign-in screen is ever started here, so no activity result is the session's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void close() {
        userProfile = null;
    }
}
