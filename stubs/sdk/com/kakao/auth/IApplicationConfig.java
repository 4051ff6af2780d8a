/*
 * Stand-in for the Kakao SDK v1 (sign-in service), written from this app's calls; not the maker's code.
 * Gives the SDK the application's context.
 */
package com.kakao.auth;

import android.content.Context;

public interface IApplicationConfig {
    Context getApplicationContext();
}
