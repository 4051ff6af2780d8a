/*
 * Stand-in for the Kakao SDK v1 (sign-in service), written from this app's calls; not the maker's code.
 * The session settings the app gives at init.
 */
package com.kakao.auth;

public interface ISessionConfig {
    AuthType[] getAuthTypes();

    boolean isUsingWebviewTimer();

    boolean isSecureMode();

    ApprovalType getApprovalType();

    boolean isSaveFormData();
}
