package com.duapps.ad;

/**
 * Stand-in for the DU ad SDK's AdError: a code and a message.
 */
public class AdError {
    /** The stand-ins' answer when no ad was handed to them. */
    public static final AdError NO_FILL = new AdError(1001, "No fill");

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
