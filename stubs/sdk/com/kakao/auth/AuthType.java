/*
 * Stand-in for the Kakao SDK v1 (sign-in service), written from this app's calls; not the maker's code.
 * Which Kakao sign-in ways the app offers.
 */
package com.kakao.auth;

public enum AuthType {
    /**
     * Only KAKAO_LOGIN_ALL here; the Kakao SDK also has KAKAO_TALK and others.
     */
    KAKAO_LOGIN_ALL
}
