package com.telvonia.nyhshopb.http;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 服务器地址设置：系统属性 nyhshopb.server（如 http://127.0.0.1:8080）设置时，代码里的服务器和存储地址都指向它，
 * 路径不变；未设置时保持原地址。
 */
public final class ServerAddress {
    private static final String SERVER = System.getProperty("nyhshopb.server");

    private ServerAddress() {
    }

    public static String map(String url) {
        if (SERVER == null || url == null) {
            return url;
        }
        return url.replaceFirst("^(https?://)?[^/]+", SERVER);
    }

    /** 改写一个类里所有静态的地址字段 */
    static void point(Class<?> holder) {
        for (Field field : holder.getDeclaredFields()) {
            int mod = field.getModifiers();
            // Only non-final static String fields are rewritten. Fields are read without
            // setAccessible, so a field this package cannot access throws IllegalAccessException,
            // which is rethrown as IllegalStateException.
            if (field.getType() == String.class && Modifier.isStatic(mod) && !Modifier.isFinal(mod)) {
                try {
                    String value = (String) field.get(null);
                    if (value != null && value.matches("https?://.*")) {
                        field.set(null, map(value));
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
