/*
 * Stand-in for the FastBle library (com.clj.fastble): its hex helper. The modules' HexHelper call
 * only encodeHexStr, which the lock protocol's own HexUtil already holds; this name only extends it.
 */
package com.clj.fastble.utils;

public class HexUtil extends net.yt.lib.lock.cypress.utils.HexUtil {
}
