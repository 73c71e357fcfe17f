package com.duapps.ad.f;

import java.util.List;

/**
 * Stand-in for the DU ads manager's listener: loaded (a list of ads), error.
 */
public interface a_2 {
    void a(List ads);

    void a(com.duapps.ad.a_2 error);
}
