package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdError: a code and a message.
 */
public class c_2 {
    /** The stand-ins' answer when no ad was handed to them. */
    static final c_2 NO_FILL = new c_2(1001, "No fill");

    private final int code;
    private final String message;

    public c_2(int code, String message) {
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
