package com.belmedor.library.util.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The ID-number check that the real-name screen runs before it sends anything. */
public class IdCardValidateTest {

    @Test
    public void eighteenDigitsNeedTheRightCheckCode() throws Exception {
        assertTrue(StringUtils.isIDCardValidate("11010519491231002X"));
        assertTrue(StringUtils.isIDCardValidate("11010519491231002x"));
        assertFalse(StringUtils.isIDCardValidate("110105194912310021"));
        assertFalse(StringUtils.isIDCardValidate("1101051949123100XX"));
    }

    @Test
    public void theBirthDateMustExistAndBePast() throws Exception {
        // refused, not thrown: the screen swallows an exception and would send the number on
        assertFalse(StringUtils.isIDCardValidate("110105194913310021"));
        assertFalse(StringUtils.isIDCardValidate("110105194902300021"));
        assertFalse(StringUtils.isIDCardValidate("11010520990101001X"));
        assertFalse(StringUtils.isIDCardValidate("110105491331002"));
    }

    @Test
    public void fifteenDigitNumbersAndOtherLengths() throws Exception {
        assertTrue(StringUtils.isIDCardValidate("110105491231002"));
        assertFalse(StringUtils.isIDCardValidate("11010549123100X"));
        assertFalse(StringUtils.isIDCardValidate("1101051949123100"));
        assertFalse(StringUtils.isIDCardValidate(null));
    }
}
