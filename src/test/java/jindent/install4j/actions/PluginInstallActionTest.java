/*
 * Tests the install action end to end. The first test chooses targets in this process, calls
 * next() and then install(); the others start a child process through InstallerFixture.run, whose
 * standard input answers the console questions. The fixture's Jindent folder holds files, and zip
 * entries, whose text is their own source path, so assertContent proves which source landed at
 * which target path.
 */
package jindent.install4j.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import jindent.install4j.InstallerFixture;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginInstallActionTest {
  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void installsThePlainAndZippedFilesOfEachChosenTargetWithTheVersionReplaced() throws Exception {
    InstallerFixture fixture = new InstallerFixture(InstallerFixture.jindentFolder(temp.getRoot()));
    // Each target gets the sub-folder that its folder rule needs; for Netbeans the empty
    // sub-folder makes just the folder itself.
    File             eclipse = folder("eclipse", "plugins");
    File             idea = folder("idea", "plugins");
    File             netbeans = folder("netbeans", "");
    File             jdeveloper = folder("jdev", "jdeveloper/jdev/extensions");
    fixture.choose("Eclipse 3.1 - 4.2", eclipse);
    fixture.choose("IntelliJ IDEA 8.0 - 11.0", idea);
    fixture.choose("Netbeans 7.0 - 7.2", netbeans);
    fixture.choose("JDeveloper 11gR2 (11.1.2.2.0)", jdeveloper);
    // next() has to accept before install(), because it stores the chosen list in the context
    // variable that install() reads.
    assertTrue(fixture.screen.next());

    assertTrue(new PluginInstallAction().install(fixture.context));

    assertContent("plugins/Eclipse31-42/jindent.plugin.eclipse_4.0.5.jar", eclipse, "plugins/jindent.plugin.eclipse_4.0.5.jar");
    assertContent("lib/Jindent.jar", idea, "plugins/jindent/lib/Jindent.jar");
    // A zip entry lands in the same folder as the plain jar, without its own "Jindent-Plugin/lib/"
    // prefix.
    assertContent("Jindent-Plugin/lib/Jindent-Plugin.jar", idea, "plugins/jindent/lib/Jindent-Plugin.jar");
    assertContent("netbeans/modules/ext/Jindent.jar", netbeans, "modules/ext/Jindent.jar");
    assertContent("netbeans/config/Modules/jindent-plugin-netbeans.xml", netbeans, "config/Modules/jindent-plugin-netbeans.xml");
    // The text "lib/jhall.jar" shows that this copy comes from the plain lib folder and not from
    // the Netbeans archive.
    assertContent("lib/jhall.jar", jdeveloper, "jdeveloper/jdev/extensions/jindent.plugin.jdeveloper/jhall.jar");
    assertContent("jindent.plugin.jdeveloper.jar", jdeveloper, "jdeveloper/jdev/extensions/jindent.plugin.jdeveloper.jar");
  }

  @Test
  public void asksOnceForEachEarlierPluginFileAndDeletesOnlyWhatTheUserLets() throws Exception {
    File jindent = InstallerFixture.jindentFolder(temp.getRoot());
    File eclipse = temp.newFolder("eclipse");
    File idea = temp.newFolder("idea");
    File oldJar = touch(eclipse, "plugins/jindent.plugin.eclipse_4.0.4.jar");
    File oldFolder = touch(eclipse, "plugins/jindent.plugin.eclipse_4.0.3/plugin.xml").getParentFile();
    File otherJar = touch(eclipse, "plugins/other.jar");
    // idea has config/plugins, so its files go to config/plugins/jindent/lib/, next to this older
    // library.
    File oldLibrary = touch(idea, "config/plugins/jindent/lib/l2fprod-common-all.jar");

    // Three answers, one for each older file in the order asked: delete, delete, keep.
    String output =
      InstallerFixture.run(
        "d\nd\nk\n",
        new String[] {
          jindent.getPath(), "Eclipse 3.1 - 4.2", eclipse.getPath(), "IntelliJ IDEA 8.0 - 11.0", idea.getPath()
        });

    // Three occurrences of the phrase split the output into four pieces, as long as some text
    // follows the last one.
    assertEquals(output, 4, output.split("from a previous Jindent version").length);
    assertFalse(oldJar.exists());
    assertFalse(oldFolder.exists());
    assertTrue(otherJar.exists());
    // The "k" answer kept this file.
    assertTrue(oldLibrary.exists());
    assertContent("lib/Jindent.jar", idea, "config/plugins/jindent/lib/Jindent.jar");
  }

  @Test
  public void reportsAMissingPluginFileOrZipAndInstallsTheOthers() throws Exception {
    File jindent = InstallerFixture.jindentFolder(temp.getRoot());
    File ant = folder("ant", "lib");
    File jdeveloper = folder("jdev", "jdeveloper/jdev/extensions");
    // One plain source and one zip are removed, so that both kinds of failure show up in the same
    // run.
    new File(jindent, "lib/jhall.jar").delete();
    new File(jindent, "plugins/JDeveloper11gR2/Jindent4.0.5-JDev11gR2.zip").delete();

    // No earlier plug-in files exist here, so no questions come and the answers stay empty.
    String output =
      InstallerFixture.run(
        "",
        new String[] { jindent.getPath(), "JDeveloper 11gR2 (11.1.2.2.0)", jdeveloper.getPath(), "Apache Ant", ant.getPath() });

    assertTrue(output, output.contains("lib/jhall.jar\" to \"" + ant.getPath() + "/lib/jhall.jar\" failed!"));
    assertTrue(output, output.contains("Error reading zipfile \"" + jindent.getPath() + "/plugins/JDeveloper11gR2/Jindent4.0.5-JDev11gR2.zip\""));
    // Ant's file is still installed after the other failures.
    assertContent("plugins/ApacheAnt/AntJindent.jar", ant, "lib/AntJindent.jar");
    // JDeveloper's plain jar is installed even though its zip could not be read.
    assertContent("lib/Jindent.jar", jdeveloper, "jdeveloper/jdev/extensions/jindent.plugin.jdeveloper/Jindent.jar");
  }

  /** A target's folder, with the sub-folder that its rule asks for. */
  private File folder(String name, String subFolder) {
    File folder = new File(temp.getRoot(), name);
    new File(folder, subFolder).mkdirs();
    return folder;
  }

  private static File touch(File folder, String name) throws Exception {
    // InstallerFixture.file makes the parent folders first, so createNewFile does not fail on a
    // missing one.
    File file = InstallerFixture.file(folder, name);
    file.createNewFile();
    return file;
  }

  private static void assertContent(String expected, File folder, String name) throws Exception {
    // The file is decoded as UTF-8, the charset the fixture writes it in.
    assertEquals(expected, new String(Files.readAllBytes(new File(folder, name).toPath()), "UTF-8"));
  }
}
