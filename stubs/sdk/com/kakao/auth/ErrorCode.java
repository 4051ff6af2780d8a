/*
 * Stand-in for the Kakao SDK v1 (sign-in service), written from this app's calls; not the maker's code.
 * Error kinds of a failed request, by number.
 */
package com.kakao.auth;

public enum ErrorCode {
    CLIENT_ERROR_CODE(-777),
    UNKNOWN(-1);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public static ErrorCode valueOf(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return UNKNOWN;
    }
}
