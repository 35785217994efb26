/*
 * Converts between token lists and the SSML text of the TTS host. Parsing takes a whole document,
 * keeps only the element children of its root and turns each one into a token, in order. Writing
 * turns each token into one element and joins the elements with single spaces. The writer produces
 * bare elements with no root, so its output has to be wrapped in a document before it can be
 * parsed again.
 */
package integration.content.converter;

import Utils.StringUtils;

import integration.content.TermToken;
import integration.content.TermTokenChain;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads and writes the SSML of the TTS host: one element a token, in text order, a word as
 * ssml:phoneme with its pronunciation in ph, any other token as ssml:token.
 */
public class SSMLUtils {

	/**
	 * Parses a document made by ConverterUtils.ssmlStringToDocument into tokens numbered from 0.
	 */
	public static List<TermToken> generateTTSTokenfromInput(String ssmlDocument) throws ContentConverterException {
		List<TermToken> tokens = new ArrayList<TermToken>();
		NodeList children;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Without namespace awareness getLocalName returns null, and no phoneme would ever be
			// found by its local name.
			factory.setNamespaceAware(true);
			children = factory.newDocumentBuilder()
					.parse(new InputSource(new StringReader(ssmlDocument)))
					.getDocumentElement().getChildNodes();
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new ContentConverterException("ssml cannot be parsed: " + e.getMessage(), e);
		}
		for (int i = 0; i < children.getLength(); i++) {
			// This skips the text nodes between elements, such as the spaces chain2XmlString puts
			// in, so only elements become tokens.
			if (children.item(i).getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element e = (Element) children.item(i);
			String pronounce = null;
			String alphabet = null;
			if ("phoneme".equals(e.getLocalName())) {
				// getAttribute returns an empty string for a missing attribute, so a phoneme
				// without an alphabet gets "" here; a token element keeps null.
				pronounce = e.getAttribute("ph");
				alphabet = e.getAttribute("alphabet");
			}
			// The index is the count of tokens so far, so three elements get 0, 1 and 2 even when
			// whitespace nodes lie between them.
			tokens.add(new TermToken(tokens.size(), e.getTextContent(), null, null, null, null,
					pronounce, null, null, alphabet));
		}
		return tokens;
	}

	/**
	 * A synthesizable token becomes a phoneme element, any other a token element.
	 */
	public static String createSSMLFromToken(TermToken token) {
		String spelling = escape(token.getSpelling() == null ? "" : token.getSpelling());
		if (!token.checkIfSynthesisable()) {
			return "<ssml:token>" + spelling + "</ssml:token>";
		}
		// The alphabet attribute is left out when the value is null or blank.
		String alphabet = "";
		if (!StringUtils.isStringEmpty(token.getAlphabet())) {
			alphabet = " alphabet=\"" + escape(token.getAlphabet()) + "\"";
		}
		return "<ssml:phoneme" + alphabet + " ph=\"" + escape(token.getPronounce()) + "\">"
				+ spelling + "</ssml:phoneme>";
	}

	public static String chain2XmlString(TermTokenChain chain) {
		StringBuilder sb = new StringBuilder();
		for (TermToken t : chain) {
			// A space goes only between elements, so two tokens give "<a/> <b/>" with no space at
			// either end.
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(createSSMLFromToken(t));
		}
		return sb.toString();
	}

	private static String escape(String s) {
		// The & is replaced first; if it came last, the &lt; made from "a<b" would turn into
		// &amp;lt;.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

}
