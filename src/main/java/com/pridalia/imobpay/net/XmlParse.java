/*
 * Builds request XML from two Param lists and turns response XML into bean objects by reflection.
 * creat writes each attribute Param as an attribute of the root and each parameter Param as a
 * child element, escaping the text or wrapping it in CDATA. getXmlList scans with a pull parser,
 * starts a new cls object at each matching tag, and fills its fields from that element's
 * attributes and direct children through setField.
 */
package com.pridalia.imobpay.net;

import android.util.Xml;

import com.pridalia.imobpay.bean.Param;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 组装请求报文、解析应答报文。报文的根元素是 PridaLia：公共字段为属性，业务字段为子元素
 */
public class XmlParse {

	public static String creatRequest(List<Param> attributes, List<Param> parameters) throws IOException {
		return creat(attributes, parameters, false);
	}

	/**
	 * 图片数据是很长的 base64 文本，字段值放在 CDATA 中
	 */
	public static String creatRequestWithPic(List<Param> attributes, List<Param> parameters) throws IOException {
		return creat(attributes, parameters, true);
	}

	private static String creat(List<Param> attributes, List<Param> parameters, boolean cdata) throws IOException {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		serializer.setOutput(writer);
		serializer.startDocument("UTF-8", null);
		serializer.startTag(null, "PridaLia");
		// Attributes must be written right after startTag and before any child, so this loop comes
		// first.
		for (Param param : attributes) {
			serializer.attribute(null, param.getName(), valueOf(param));
		}
		for (Param param : parameters) {
			// Param names become element names, so they must be valid XML names.
			serializer.startTag(null, param.getName());
			if (cdata)
				serializer.cdsect(valueOf(param));
			else
				serializer.text(valueOf(param));
			serializer.endTag(null, param.getName());
		}
		serializer.endTag(null, "PridaLia");
		serializer.endDocument();
		return writer.toString();
	}

	private static String valueOf(Param param) {
		// Null becomes empty text, so a Param built without a value still gives an empty element
		// or attribute.
		return param.getValue() == null ? "" : param.getValue();
	}

	/**
	 * 每个 tag 元素生成一个 cls 对象，字段取自同名的属性或子元素
	 */
	public static List<Object> getXmlList(String xml, Class cls, String tag) throws Exception {
		List<Object> list = new ArrayList<Object>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		Object item = null;
		// depth records the level of the open tag element, so only its direct children become
		// fields and its own end tag closes the item.
		int depth = 0;
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				// Only one item is open at a time; a matching tag inside an open item is not
				// started as a new item.
				if (item == null && tag.equals(parser.getName())) {
					// cls needs an accessible no-argument constructor.
					item = cls.newInstance();
					depth = parser.getDepth();
					list.add(item);
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						setField(item, parser.getAttributeName(i), parser.getAttributeValue(i));
					}
				} else if (item != null && parser.getDepth() == depth + 1) {
					// nextText moves the parser to this child's end tag, so the loop's next()
					// continues after it; a child that contains elements makes nextText throw.
					setField(item, parser.getName(), parser.nextText());
				}
			} else if (event == XmlPullParser.END_TAG && item != null && parser.getDepth() == depth) {
				item = null;
			}
			event = parser.next();
		}
		return list;
	}

	private static void setField(Object item, String name, String value) throws IllegalAccessException {
		Field field;
		try {
			// getDeclaredField looks only at the class itself, so inherited fields are never set;
			// names with no field are skipped.
			field = item.getClass().getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			return;
		}
		field.setAccessible(true);
		// Only int fields are converted, and a blank value leaves the field unchanged while a
		// non-number throws NumberFormatException; any other field gets the raw String, which
		// throws for a field that is not a String.
		if (field.getType() == int.class) {
			if (value.trim().length() > 0)
				field.setInt(item, Integer.parseInt(value.trim()));
		} else {
			field.set(item, value);
		}
	}
}
