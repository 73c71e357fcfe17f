package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookException: an unchecked exception.
 */
public class m extends RuntimeException {

    public m(String message) {
        super(message);
    }

    public m(String message, Throwable cause) {
        super(message, cause);
    }
}
