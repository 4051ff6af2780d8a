/*
 * Stand-in for the Kakao SDK v1 (sign-in service), written from this app's calls; not the maker's code.
 * Checks the adapter given at init; no session is opened here.
 */
package com.kakao.auth;

public final class KakaoSDK {
    private KakaoSDK() {
    }

    public static void init(KakaoAdapter kakaoAdapter) {
        if (kakaoAdapter == null || kakaoAdapter.getSessionConfig() == null || kakaoAdapter.getApplicationConfig() == null) {
            throw new IllegalArgumentException("KakaoAdapter with a session and an application config is required");
        }
    }
}
