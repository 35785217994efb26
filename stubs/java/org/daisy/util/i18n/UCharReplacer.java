/*
 * Stand-in for the UCharReplacer of the org.daisy.util library, which no package registry serves:
 * replaces characters by the substitutions of tables in java.util.Properties XML, whose keys are
 * code points such as 0x00AD. Only the members this project calls.
 */
package org.daisy.util.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class UCharReplacer {

	private final Map<Integer, String> substitutions = new HashMap<Integer, String>();

	public void addSubstitutionTable(URL table) throws IOException {
		Properties p = new Properties();
		try (InputStream in = table.openStream()) {
			p.loadFromXML(in);
		}
		for (String key : p.stringPropertyNames()) {
			substitutions.put(Integer.decode(key.trim()), p.getProperty(key));
		}
	}

	public CharSequence replace(CharSequence input) {
		StringBuilder sb = new StringBuilder();
		input.codePoints().forEach(cp -> {
			String s = substitutions.get(cp);
			if (s == null) {
				sb.appendCodePoint(cp);
			} else {
				sb.append(s);
			}
		});
		return sb;
	}
}
