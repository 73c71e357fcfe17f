package com.duapps.ad;

/**
 * Stand-in for the DU ad SDK's native ad listener: error, loaded, clicked.
 */
public interface c_2 {
    void a(e_2 ad, a_2 error);

    void a(e_2 ad);

    void b(e_2 ad);
}
