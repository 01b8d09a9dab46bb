/*
 * Checks the three Kotlin top-level validators in StringExtKt, each with one accepted input and
 * inputs that each break one rule.
 */
package net.wt.gate.common.extend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules for phone numbers, passwords and names the account and device screens apply. */
public class StringExtTest {

    @Test
    public void phoneNumberIsElevenDigitsStartingWithOne() {
        assertTrue(StringExtKt.isValidPhoneNumber("13800138000"));
        // The rejected inputs are ten digits long, start with 2, or end in a letter.
        assertFalse(StringExtKt.isValidPhoneNumber("1380013800"));
        assertFalse(StringExtKt.isValidPhoneNumber("23800138000"));
        assertFalse(StringExtKt.isValidPhoneNumber("1380013800a"));
    }

    @Test
    public void passwordNeedsALetterADigitAndSixCharacters() {
        assertTrue(StringExtKt.isValidPassword("abc123"));
        // Letters only, digits only, and four characters each break one rule.
        assertFalse(StringExtKt.isValidPassword("abcdef"));
        assertFalse(StringExtKt.isValidPassword("123456"));
        assertFalse(StringExtKt.isValidPassword("ab12"));
    }

    @Test
    public void nameWithPunctuationIsSpecial() {
        // "#" makes the name special, while Chinese characters and digits alone do not.
        assertTrue(StringExtKt.isSpecialChar("门锁#1"));
        assertFalse(StringExtKt.isSpecialChar("门锁1"));
    }
}
