package com.duapps.ad;

/**
 * Stand-in for the DU ad SDK's AdError: a code and a message.
 */
public class a_2 {
    /** The stand-ins' answer when no ad was handed to them. */
    public static final a_2 NO_FILL = new a_2(1001, "No fill");

    private final int code;
    private final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }
}
