package com.welrefen.app;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A phone's answer to "is this a numeric address" (libcore's InetAddressUtils, behind android.net.InetAddresses):
 * only an IPv4 or IPv6 literal is. Robolectric's own shadow resolves the name, so every reachable host name counted
 * as numeric, and the served OSS SDK then built its uploads as for an IP endpoint, which needs a Host header that the
 * app doesn't give (OkHttp: "value for name Host == null"). Registered in robolectric.properties.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowNumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address.startsWith("[") && address.endsWith("]") && address.indexOf(':') != -1) {
            address = address.substring(1, address.length() - 1);
        }
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}") && !address.matches("[0-9a-fA-F:.]*:[0-9a-fA-F:.]*")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
