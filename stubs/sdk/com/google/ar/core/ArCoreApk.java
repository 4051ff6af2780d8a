/*
 * Stand-in for ARCore (an AR device service), written from this app's calls; not the maker's code.
 * Tells whether this device can run AR. The stand-in device has no AR support until a test's own call
 * ArCoreApk.getInstance().setDeviceSupported(true) says so.
 */
package com.google.ar.core;

import android.content.Context;

public class ArCoreApk {
    private static final ArCoreApk instance = new ArCoreApk();

    private boolean deviceSupported;

    public enum Availability {
        SUPPORTED_INSTALLED, UNSUPPORTED_DEVICE_NOT_CAPABLE;

        public boolean isSupported() {
            return this == SUPPORTED_INSTALLED;
        }
    }

    public static ArCoreApk getInstance() {
        return instance;
    }

    /**
     * Answers at once here; ARCore may first return UNKNOWN_CHECKING.
     */
    public Availability checkAvailability(Context context) {
        return deviceSupported ? Availability.SUPPORTED_INSTALLED : Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE;
    }

    /**
     * Stand-in only: gives the device AR support (or takes it away).
     */
    public void setDeviceSupported(boolean deviceSupported) {
        this.deviceSupported = deviceSupported;
    }
}
