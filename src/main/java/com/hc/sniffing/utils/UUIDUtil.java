/*
 * Random UUID as 32 hex characters: the 36-character form without its four hyphens.
 */
package com.hc.sniffing.utils;

import java.util.UUID;

public class UUIDUtil {
    public static String genUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
