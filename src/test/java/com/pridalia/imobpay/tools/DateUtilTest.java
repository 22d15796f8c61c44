package com.pridalia.imobpay.tools;

import org.junit.Test;

import static org.junit.Assert.*;

public class DateUtilTest {

	@Test
	public void parsesCompactAndFormatsDashed() {
		assertEquals("2024-01-02 03:04:05", DateUtil.DateToString(DateUtil.StrToDate("20240102030405")));
	}

	@Test
	public void nullOrUnparsableGivesNullAndEmpty() {
		assertNull(DateUtil.StrToDate(null));
		assertNull(DateUtil.StrToDate("2024-01-02"));
		assertEquals("", DateUtil.DateToString(null));
	}
}
