package com.telvonia.nyhshopb.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 取本机 IPv4 地址（微信支付要的终端 ip）
 */
public class IPUtils {

    public static String getIpAddress(Context context) {
        try {
            // getNetworkInterfaces can return null; Collections.list then throws a
            // NullPointerException, which the catch below handles.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
