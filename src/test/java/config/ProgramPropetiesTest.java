package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ProgramPropetiesTest {

	@Test
	public void settingsLoadWithEveryKey() throws ConfigException {
		ConfigProperties p = ProgramPropeties.getDefaultProperties();
		for (PropertyNames n : PropertyNames.values()) {
			assertNotNull(n.toString(), p.getProperty(n));
		}
		assertEquals("work/jobs", p.getProperty(PropertyNames.LOCAL_WORKING_FOLDER));
	}

	@Test
	public void missingKeysAreAllNamed() {
		ConfigProperties p = new ConfigProperties();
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
}
