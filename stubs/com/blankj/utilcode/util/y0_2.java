package com.blankj.utilcode.util;

import java.util.UUID;

/**
 * Stand-in for the outside utility library's token helper: a new random UUID each call
 */
public class y0_2 {
    public static String D() {
        return UUID.randomUUID().toString();
    }
}
