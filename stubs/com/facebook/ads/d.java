package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdListener: error, loaded, clicked.
 */
public interface d {
    void a(a_2 ad, c_2 error);

    void a(a_2 ad);

    void b(a_2 ad);
}
