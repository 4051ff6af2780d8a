/*
 * Stand-in for the Kakao SDK v1 (sign-in service), written from this app's calls; not the maker's code.
 * How the app's sessions are approved.
 */
package com.kakao.auth;

public enum ApprovalType {
    INDIVIDUAL
}
