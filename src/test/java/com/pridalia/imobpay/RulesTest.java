/*
 * Checks rules shared across the app: XML request building and answer parsing, money encoding, the
 * six-digit trace counter, and display masks. The trace test changes the CryptoUtils singleton, so
 * its state carries into other tests in the same process.
 */
package com.pridalia.imobpay;

import com.pridalia.iacquier.sdk.utils.CryptoUtils;
import com.pridalia.iacquier.sdk.utils.MoneyEncoder;
import com.pridalia.imobpay.bean.Param;
import com.pridalia.imobpay.net.XmlParse;
import com.pridalia.imobpay.qtpayparams.PridaLiaResult;
import com.pridalia.imobpay.tools.StringUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void xmlRequestAndAnswerKeepCharactersThatNeedEscaping() throws Exception {
		// A request built from attribute params and field params is parsed back by the same
		// reader, so escaping must round-trip: quotes and ampersands in an attribute, angle
		// brackets in an element.
		String req = XmlParse.creatRequest(Arrays.asList(new Param("respCode", "A&\"B\"")),
				Arrays.asList(new Param("realName", "<张&三>"), new Param("orderId")));
		PridaLiaResult asRequest = (PridaLiaResult) XmlParse.getXmlList(req, PridaLiaResult.class, "PridaLia").get(0);
		assertEquals("A&\"B\"", asRequest.getRespCode());
		// A Param created without a value comes back as an empty string, not null.
		assertEquals("", asRequest.getOrderId());
		assertEquals("<张&三>", asRequest.getRealName());

		// This variant wraps field values in CDATA instead of escaping them, and parsing must
		// still give back the raw text.
		String pic = XmlParse.creatRequestWithPic(Arrays.asList(new Param("application", "x")), Arrays.asList(new Param("realName", "a<b")));
		assertEquals(true, pic.contains("<![CDATA[a<b]]>"));
		assertEquals("a<b", ((PridaLiaResult) XmlParse.getXmlList(pic, PridaLiaResult.class, "PridaLia").get(0)).getRealName());

		// A hand-written answer that puts respCode in an attribute and the rest in elements. The
		// entities must be decoded, and the unknown element skipped without error.
		String answer = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><PridaLia respCode=\"0000\"><respDesc>成功 &amp; 完成</respDesc>"
				+ "<authenFlag>4</authenFlag><data>{\"a\":\"&lt;b&gt;\"}</data><unknown>1</unknown></PridaLia>";
		PridaLiaResult result = (PridaLiaResult) XmlParse.getXmlList(answer, PridaLiaResult.class, "PridaLia").get(0);
		assertEquals("0000", result.getRespCode());
		assertEquals("成功 & 完成", result.getRespDesc());
		assertEquals(4, result.getAuthenFlag());
		assertEquals("{\"a\":\"<b>\"}", result.getData());
		// A root with a different tag gives an empty list, not an exception.
		assertEquals(0, XmlParse.getXmlList("<Other/>", PridaLiaResult.class, "PridaLia").size());
	}

	@Test
	public void moneyEncoder() {
		// Yuan becomes fen padded to 12 digits: 12.5 becomes 1250, which becomes 000000001250.
		assertEquals("000000001250", MoneyEncoder.encodeToPost("12.5"));
		assertEquals("000000000001", MoneyEncoder.encodeToPost("0.01"));
		assertEquals("￥12.50", MoneyEncoder.decodeFormat("000000001250"));
		// Unpadded fen is accepted as well: 5 fen shows as 0.05.
		assertEquals("￥0.05", MoneyEncoder.decodeFormat("5"));
		// Empty or non-numeric input gives "" in both directions.
		for (String bad : new String[] { "", "abc" }) {
			assertEquals("", MoneyEncoder.encodeToPost(bad));
			assertEquals("", MoneyEncoder.decodeFormat(bad));
		}
	}

	@Test
	public void traceNumberHoldsAndWrapsAfter999999() {
		CryptoUtils crypto = CryptoUtils.getInstance();
		// setTransLogNo stores the last number used; the next get returns that number plus one as
		// six digits, so 41 gives 000042.
		crypto.setTransLogNo(41);
		assertEquals("000042", crypto.getTransLogNo());
		// While updates are off, each get returns the same number.
		crypto.setTransLogUpdate(false);
		assertEquals("000042", crypto.getTransLogNo());
		assertEquals("000042", crypto.getTransLogNo());
		crypto.setTransLogUpdate(true);
		assertEquals("000043", crypto.getTransLogNo());
		// After 999999 the counter wraps to 000001, skipping 000000.
		crypto.setTransLogNo(999998);
		assertEquals("999999", crypto.getTransLogNo());
		assertEquals("000001", crypto.getTransLogNo());
	}

	@Test
	public void masksKeepTheirEndsAndLeaveShortTextAlone() {
		assertEquals("**丰", StringUnit.realNameJiaMi("张三丰"));
		assertEquals("1101**********663X", StringUnit.certPidJiaMi("11010119900307663X"));
		assertEquals("622202*********0123", StringUnit.cardJiaMi("6222021234567890123"));
		assertEquals("138****8000", StringUnit.phoneJiaMi("13800138000"));
		assertEquals("一二三...", StringUnit.lengthLimit(3, "一二三四"));
		assertEquals("一二三", StringUnit.lengthLimit(3, "一二三"));
		// Input no longer than head+tail, empty input, and null all come back unchanged.
		assertEquals("张", StringUnit.realNameJiaMi("张"));
		assertEquals("12345678", StringUnit.certPidJiaMi("12345678"));
		assertEquals("", StringUnit.phoneJiaMi(""));
		assertNull(StringUnit.cardJiaMi(null));
		assertNull(StringUnit.lengthLimit(3, null));
	}
}
