/*
 * Builds a HotArea tree from an XML stream. parse hands the stream to parseSource, which closes it
 * afterwards, and parseStream builds a DOM. parseNode then walks down from the single root
 * element, copying the Code, Title and comma-separated Points attributes into each HotArea and
 * adding one child per child element. A failure while opening or parsing yields null instead of a
 * tree.
 */
package mhos.ui.view.hot;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class HotAreaParser {

	private Context context;

	private HotAreaParser(Context context) {
		this.context = context;
	}

	private static volatile HotAreaParser instance;

	/**
	 * Attributes other than Code, Title and Points are ignored. Text and comment nodes are skipped
	 * because only Element nodes become children, and each child HotArea is attached before its
	 * own subtree is filled in.
	 */
	private HotArea parseNode(HotArea hotArea, Node node) {
		if (hotArea == null) {
			hotArea = new HotArea();
		}
		Element element = (Element) node;
		// 解析属性
		NamedNodeMap namedNodeMap = element.getAttributes();
		int namedNodeCount = namedNodeMap.getLength();
		for (int i = 0; i < namedNodeCount; i++) {
			Node attr = namedNodeMap.item(i);
			String attrName = attr.getNodeName();
			String attrValue = attr.getNodeValue();
			if ("Code".equals(attrName)) {
				hotArea.setCode(attrValue);
			} else if ("Title".equals(attrName)) {
				hotArea.setTitle(attrValue);
			} else if ("Points".equals(attrName)) {
				hotArea.setPointsText(attrValue, ",");
			}
		}
		// 处理下级节点
		NodeList nodeList = element.getChildNodes();
		int nodeCount = nodeList.getLength();
		for (int j = 0; j < nodeCount; j++) {
			Node node2 = nodeList.item(j);
			if (node2 instanceof Element) {
				HotArea hotArea2 = new HotArea();
				hotArea.getChildren().add(hotArea2);
				// 递归
				parseNode(hotArea2, node2);
			}
		}
		return hotArea;
	}

	/**
	 * When both a stream and a path are given, the stream wins. Any exception while opening or
	 * parsing leaves the result null. The stream is closed in every case, including one passed in
	 * by the caller.
	 */
	private HotArea parseSource(String txtPath, InputStream inputStream) {
		if (TextUtils.isEmpty(txtPath) && inputStream == null) {
			return null;
		}
		InputStream is = null;
		HotArea area = null;
		try {
			is = inputStream != null ? inputStream
					: new FileInputStream(txtPath);
			area = parseStream(is);
		} catch (Exception e) {
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return area;
	}

	/**
	 * The Context from the first call is kept. Later calls return that same instance and ignore
	 * their argument.
	 */
	public static HotAreaParser getInstance(Context context) {
		if (instance == null) {
			instance = new HotAreaParser(context);
		}
		return instance;
	}

	private HotArea parseStream(InputStream inputStream) {
		HotArea hotArea = new HotArea(); // 实际要返回的值
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// External entity expansion is switched off where the parser supports it. An unsupported
		// feature is ignored, and parsing goes on with the defaults.
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// 解析器不支持这些特性时按默认方式解析
		}
		DocumentBuilder builder;
		try {
			builder = factory.newDocumentBuilder();
			Document document = builder.parse(inputStream);
			NodeList nodeList = document.getChildNodes();
			// If the document does not have exactly one top-level node, the empty HotArea made
			// above is returned rather than null.
			if (nodeList != null && nodeList.getLength() == 1) {
				Node rootNode = nodeList.item(0);
				hotArea = parseNode(null, rootNode);
			}
		} catch (Exception e) {
			return null;
		}
		// Parse errors give null, not an empty HotArea.
		return hotArea;
	}

	/**
	 * The empty path means only the stream is used. A null stream makes parseSource return null.
	 */
	public HotArea parse(InputStream inputStream) {
		return parseSource("", inputStream);
	}

}
