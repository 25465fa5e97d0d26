package jindent.install4j;

import com.install4j.api.context.InstallerContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JCheckBox;

import jindent.install4j.actions.PluginInstallAction;
import jindent.install4j.customscreens.PluginDataList;
import jindent.install4j.customscreens.PluginDataListPanel;
import jindent.install4j.customscreens.PluginSelectionScreen;
import jindent.install4j.customscreens.data.PluginData;
import jindent.install4j.installer.InstallerContextStandIn;

/**
 * Plays the start's part for the tests: the stand-in context handed to a PluginSelectionScreen, whose targets
 * are chosen as the user would.
 *
 */
public class InstallerFixture {
  public final InstallerContext      context;
  public final PluginSelectionScreen screen = new PluginSelectionScreen();
  public final PluginDataListPanel   panel;
  public final PluginDataList        list;

  public InstallerFixture(File jindentFolder) throws Exception {
    // The media name gives the release as 4.0.5, the same version that the file names written by
    // jindentFolder carry.
    context = InstallerContextStandIn.create(jindentFolder, "jindent_4_0_5_linux");
    screen.setInstallerContext(context);
    // Child 1 of the screen's component is taken to be the PluginDataListPanel, so a change to the
    // layout of createComponent breaks this cast.
    panel = (PluginDataListPanel)screen.createComponent().getComponent(1);

    // The list is read from the private field by its name, so renaming pluginDataList makes this
    // throw NoSuchFieldException.
    Field field = PluginSelectionScreen.class.getDeclaredField("pluginDataList");
    field.setAccessible(true);
    list = (PluginDataList)field.get(screen);
  }

  /**
   * Ticks the target's checkbox and, where a folder is given, picks it as the "Select dir" button does.
   */
  public PluginData choose(String targetName, File folder) throws Exception {
    int i = 0;
    // The panel holds four components per target, with the checkbox first, so target i's checkbox
    // is component 4 * i. Nothing bounds i, so the name must be one of the list's target names.
    while (!list.getPluginDataAt(i).getTargetName().equals(targetName)) {
      i++;
    }
    ((JCheckBox)panel.getComponent(4 * i)).doClick();

    PluginData data = list.getPluginDataAt(i);
    if (folder != null) {
      // The trailing "/" is needed because the target's sub-folder paths are appended to this
      // path.
      String path = folder.getAbsolutePath() + "/";
      // Validation comes first because it chooses the sub-folder and throws PluginDataException
      // for a folder that breaks the target's rule, in which case nothing is set.
      data.validateSoftwareDirectory(path);
      data.setSoftwareDirectory(path);
    }
    return data;
  }

  /**
   * Writes a Jindent installation folder whose every file, zipped or not, holds its own path.
   */
  public static File jindentFolder(File root) throws IOException {
    File jindent = new File(root, "jindent");
    String[] files = {
      "lib/Jindent.jar", "lib/JindentHelp.jar", "lib/jhall.jar", "plugins/ApacheAnt/AntJindent.jar",
      "plugins/Eclipse31-42/jindent.plugin.eclipse_4.0.5.jar"
    };
    for (int i = 0; i < files.length; i++) {
      // Each file holds its own relative path, so assertContent can tell which source ended up at
      // which target path.
      write(new FileOutputStream(file(jindent, files[i])), files[i]);
    }
    zip(jindent, "plugins/IntelliJIDEA80-110/Jindent-Plugin.zip", new String[] { "Jindent-Plugin/lib/Jindent-Plugin.jar" });
    zip(jindent, "plugins/JDeveloper11gR2/Jindent4.0.5-JDev11gR2.zip", new String[] { "jindent.plugin.jdeveloper.jar" });
    zip(
      jindent,
      "plugins/Netbeans70-72/jindent-plugin-netbeans.nbm",
      new String[] { "netbeans/modules/jindent-plugin-netbeans.jar", "netbeans/modules/ext/Jindent.jar",
        "netbeans/modules/ext/JindentHelp.jar", "netbeans/modules/ext/jhall.jar", "netbeans/config/Modules/jindent-plugin-netbeans.xml" });
    return jindent;
  }

  private static void zip(File jindent, String name, String[] entries) throws IOException {
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file(jindent, name)));
    for (int i = 0; i < entries.length; i++) {
      out.putNextEntry(new ZipEntry(entries[i]));
      out.write(entries[i].getBytes("UTF-8"));
    }
    // Closing writes the zip's central directory; without it the archive cannot be read.
    out.close();
  }

  /**
   * Closing matters in run() too: the child's standard input ends after the answers, so a question
   * left over reads end of input instead of waiting.
   */
  private static void write(OutputStream out, String text) throws IOException {
    out.write(text.getBytes("UTF-8"));
    out.close();
  }

  /** Makes the parent folders of a file in the folder. */
  public static File file(File folder, String name) {
    File file = new File(folder, name);
    file.getParentFile().mkdirs();
    return file;
  }

  /**
   * Runs {@link #main} in another process, whose standard input answers install4j's console questions.
   *
   * @return What the process printed
   */
  public static String run(String answers, String[] args) throws Exception {
    // The command is java, then headless mode so that InstallerContextStandIn switches install4j
    // to console mode, then this class path, then this class's main and the caller's args.
    String[] command = new String[args.length + 5];
    command[0] = System.getProperty("java.home") + "/bin/java";
    command[1] = "-Djava.awt.headless=true";
    command[2] = "-cp";
    command[3] = System.getProperty("java.class.path");
    command[4] = InstallerFixture.class.getName();
    System.arraycopy(args, 0, command, 5, args.length);

    // Standard error is merged into the output, so one read captures the messages and the child
    // cannot stall on a full error pipe.
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    write(process.getOutputStream(), answers);

    InputStream           in = process.getInputStream();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[]                buf = new byte[4096];
    int                   len;
    // The output is read to its end before waiting, so the child never blocks on a full output
    // pipe.
    while ((len = in.read(buf)) != -1) {
      out.write(buf, 0, len);
    }
    process.waitFor(60, TimeUnit.SECONDS);
    return out.toString("UTF-8");
  }

  /**
   * Chooses the targets and runs Next and the install action.
   *
   * @param args The Jindent installation folder, then each target's name and folder
   */
  public static void main(String[] args) throws Exception {
    InstallerFixture fixture = new InstallerFixture(new File(args[0]));
    // The args come in pairs of target name and folder; an odd count leaves the last name without
    // a folder and throws.
    for (int i = 1; i < args.length; i += 2) {
      fixture.choose(args[i], new File(args[i + 1]));
    }
    // The install runs only when Next accepts the choice, as in the installer.
    if (fixture.screen.next()) {
      new PluginInstallAction().install(fixture.context);
    }
  }
}
