package net.wt.gate.blelock.util;

/**
 * AES of the remote-unlock share link's query: the one implementation is the smart door's
 * {@link net.wt.gate.androidlock.util.AESUtil}.
 */
public class AESUtil extends net.wt.gate.androidlock.util.AESUtil {
}
