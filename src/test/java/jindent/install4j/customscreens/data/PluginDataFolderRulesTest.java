/*
 * Checks the folder rules of single targets. validateSoftwareDirectory takes a path ending in "/",
 * throws PluginDataException when the folder does not fit, and otherwise sets the sub-folder that
 * getSoftwareSubDirectory returns. The helper refuses turns that exception into a passing check.
 */
package jindent.install4j.customscreens.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;

import jindent.install4j.customscreens.data.ides.IntelliJIDEA50To51PluginData;
import jindent.install4j.customscreens.data.ides.IntelliJIDEA60To70PluginData;
import jindent.install4j.customscreens.data.ides.IntelliJIDEA80To110PluginData;
import jindent.install4j.customscreens.data.ides.JDeveloper11gR2PluginData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginDataFolderRulesTest {
  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void intelliJIdeaPrefersConfigPluginsOverPluginsAndRefusesAFolderWithNeither() throws Exception {
    PluginData idea = new IntelliJIDEA80To110PluginData();
    // The trailing "/" matches the form in which InstallerFixture.choose passes folders.
    String     path = temp.getRoot().getPath() + "/";
    // A folder with neither plugins nor config/plugins is refused.
    refuses(idea, path);

    new File(path, "plugins").mkdir();
    idea.validateSoftwareDirectory(path);
    assertEquals("plugins/jindent/lib/", idea.getSoftwareSubDirectory());

    // Once both folders exist, the same object validated again gives config/plugins, so the result
    // follows the latest call.
    new File(path, "config/plugins").mkdirs();
    idea.validateSoftwareDirectory(path);
    assertEquals("config/plugins/jindent/lib/", idea.getSoftwareSubDirectory());
  }

  @Test
  public void intelliJIdea50To70TakesTheUsersSettingsFolderAsWellAsTheInstallationFolder() throws Exception {
    // Both older IntelliJ IDEA versions go through the same checks, each with fresh folders.
    PluginData[] ideas = { new IntelliJIDEA50To51PluginData(), new IntelliJIDEA60To70PluginData() };
    for (int i = 0; i < ideas.length; i++) {
      // A folder with only config/plugins is accepted, as a user's settings folder would be.
      String settings = temp.newFolder().getPath() + "/";
      new File(settings, "config/plugins").mkdirs();
      ideas[i].validateSoftwareDirectory(settings);
      assertEquals("config/plugins/jindent/lib/", ideas[i].getSoftwareSubDirectory());

      String installation = temp.newFolder().getPath() + "/";
      // A fresh, empty folder is refused before plugins is created.
      refuses(ideas[i], installation);
      new File(installation, "plugins").mkdir();
      ideas[i].validateSoftwareDirectory(installation);
      assertEquals("plugins/jindent/lib/", ideas[i].getSoftwareSubDirectory());
    }
  }

  @Test
  public void jDeveloperNeedsItsExtensionsFolder() throws Exception {
    PluginData jdev = new JDeveloper11gR2PluginData();
    String     path = temp.getRoot().getPath() + "/";
    // jdev/extensions at the top level is not enough; the rule needs it under jdeveloper/.
    new File(path, "jdev/extensions").mkdirs();
    refuses(jdev, path);

    new File(path, "jdeveloper/jdev/extensions").mkdirs();
    // Getting past this call without an exception means the folder is accepted.
    jdev.validateSoftwareDirectory(path);
  }

  private static void refuses(PluginData data, String path) {
    try {
      data.validateSoftwareDirectory(path);
      // fail throws an AssertionError, which the catch below does not take, so acceptance fails
      // the test.
      fail("accepted " + path);
    } catch (PluginDataException e) {
      // expected
    }
  }
}
