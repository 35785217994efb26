/*
 * Checks three things about the settings. The defaults give a value for every PropertyNames key.
 * checkForAllProperties reports the keys that are absent. When no XML resource can be found on the
 * classpath, getDefaultProperties ends in a ConfigException.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class ProgramPropetiesTest {

	@Test
	public void settingsLoadWithEveryKey() throws ConfigException {
		ConfigProperties p = ProgramPropeties.getDefaultProperties();
		// Each key's name is the assertion message, so a failure names the key that has no value.
		for (PropertyNames n : PropertyNames.values()) {
			assertNotNull(n.toString(), p.getProperty(n));
		}
		assertEquals("work/jobs", p.getProperty(PropertyNames.LOCAL_WORKING_FOLDER));
	}

	@Test
	public void missingKeysAreAllNamed() {
		ConfigProperties p = new ConfigProperties();
		// Only idRsaFile is set, and to an empty string, so an empty value still counts as
		// present.
		p.setProperty(PropertyNames.ID_RSA_FILE.toString(), "");
		try {
			p.checkForAllProperties();
			fail("an empty settings set passed");
		} catch (ConfigException e) {
			assertTrue(e.getMessage().contains("sshCommand"));
			assertTrue(e.getMessage().contains("pipeonlineScriptFolder"));
			assertTrue(!e.getMessage().contains("idRsaFile"));
		}
	}

	@Test
	public void settingsMissingFromTheClasspathAreAConfigException() throws Exception {
		URL classes = ProgramPropeties.class.getProtectionDomain().getCodeSource().getLocation();
		// the program's classes, without the settings file beside them
		ClassLoader withoutSettings = new URLClassLoader(new URL[] { classes }, null) {
			@Override
			public URL getResource(String name) {
				// Every name ending in .xml is hidden, so the settings file cannot be found.
				return name.endsWith(".xml") ? null : super.getResource(name);
			}
		};
		try {
			// Reflection is needed because the class from this loader is not the class the test
			// sees. A thrown exception arrives wrapped in InvocationTargetException.
			withoutSettings.loadClass(ProgramPropeties.class.getName()).getMethod("getDefaultProperties").invoke(null);
			fail("settings were read that are not there");
		} catch (InvocationTargetException e) {
			// Class names are compared because ConfigException from the other loader is a distinct
			// class.
			assertEquals(ConfigException.class.getName(), e.getCause().getClass().getName());
		}
	}
}
