/*
 * Stand-in for the ad network library, which is not served: the common ad type.
 */
package com.galdaro.library.ad;

/**
 * Any ad shown by the library.
 */
public interface Ad {

    /** Edge of the container an ad is placed on. */
    enum Side {
        TOP, BOTTOM
    }
}
