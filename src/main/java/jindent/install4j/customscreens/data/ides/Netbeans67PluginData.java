/*
 * Describes how the Jindent plugin is installed for Netbeans 6.7. The constructor maps five
 * entries of one .nbm archive to paths relative to the target folder. The same paths are then
 * probed by cleanPreviousInstallation, and validateSoftwareDirectory accepts paths containing
 * .netbeans or folders with a writable modules/. suggestSoftwareDirectory and getInfoText supply
 * the default folder and the guidance text.
 */
package jindent.install4j.customscreens.data.ides;

import java.io.File;

import jindent.install4j.customscreens.data.PluginData;
import jindent.install4j.customscreens.data.PluginDataException;
import jindent.install4j.utils.SwingUtils;

public class Netbeans67PluginData extends PluginData {

    /**
     * Picks plugins/Netbeans67/ as the source folder of the archive for this version.
     */
    private static final String PLUGIN_SUB_DIR = "Netbeans67/";
    /**
     * Leading folder inside the archive; the targets omit it, so extracted files land straight
     * under the chosen folder.
     */
    private static final String ZIP_SUB_FOLDER = "netbeans/";

    /**
     * Netbeans plugin.
     */
    private static final String JINDENT_PLUGIN_NETBEANS_JAR = "jindent-plugin-netbeans.jar";
    private static final String JINDENT_PLUGIN_NETBEANS_XML = "jindent-plugin-netbeans.xml";
    private static final String MODULES_DIR = "modules/";
    /**
     * Only the relative config/Modules/ path is kept here; it is resolved against whatever folder
     * is passed in later.
     */
    private static final String CONFIG_MODULES_DIR = "config/Modules/";
    private static final String MODULES_EXT_DIR = "modules/ext/";

    public Netbeans67PluginData() {
        super("Netbeans 6.7", "Netbeans6.gif");

        // Netbeans.
        String moduleName = "jindent-plugin-netbeans.nbm";
        // For example, the first argument evaluates to
        // plugins/Netbeans67/jindent-plugin-netbeans.nbm and the last to
        // modules/jindent-plugin-netbeans.jar.
        addZipFileToList("plugins/" + PLUGIN_SUB_DIR + moduleName, ZIP_SUB_FOLDER + MODULES_DIR + "jindent-plugin-netbeans.jar", MODULES_DIR + "jindent-plugin-netbeans.jar");
        addZipFileToList("plugins/" + PLUGIN_SUB_DIR + moduleName, ZIP_SUB_FOLDER + MODULES_EXT_DIR + "Jindent.jar", MODULES_EXT_DIR + "Jindent.jar");
        addZipFileToList("plugins/" + PLUGIN_SUB_DIR + moduleName, ZIP_SUB_FOLDER + MODULES_EXT_DIR + "JindentHelp.jar", MODULES_EXT_DIR + "JindentHelp.jar");
        addZipFileToList("plugins/" + PLUGIN_SUB_DIR + moduleName, ZIP_SUB_FOLDER + MODULES_EXT_DIR + "jhall.jar", MODULES_EXT_DIR + "jhall.jar");
        addZipFileToList("plugins/" + PLUGIN_SUB_DIR + moduleName, ZIP_SUB_FOLDER + CONFIG_MODULES_DIR + "jindent-plugin-netbeans.xml", CONFIG_MODULES_DIR + "jindent-plugin-netbeans.xml");
    }

    @Override
    public void cleanPreviousInstallation(String dir) {
        // Five entries, one per file registered in the constructor and in the same order.
        File[] previousPluginFiles = new File[5];

        // Netbeans.
        previousPluginFiles[0] = new File(dir, MODULES_DIR + JINDENT_PLUGIN_NETBEANS_JAR);
        previousPluginFiles[1] = new File(dir, MODULES_EXT_DIR + "Jindent.jar");
        previousPluginFiles[2] = new File(dir, MODULES_EXT_DIR + "JindentHelp.jar");
        previousPluginFiles[3] = new File(dir, MODULES_EXT_DIR + "jhall.jar");
        previousPluginFiles[4] = new File(dir, CONFIG_MODULES_DIR + JINDENT_PLUGIN_NETBEANS_XML);

        for (File previousPluginFile : previousPluginFiles) {
            // A path that is not present is skipped; each existing one gets its own dialog call,
            // in array order.
            if (previousPluginFile.exists()) {
                SwingUtils.showDeletePreviousFileDialog(previousPluginFile);
            }
        }
    }

    @Override
    public void validateSoftwareDirectory(String directory) throws PluginDataException {
        File f = new File(directory, MODULES_DIR);
        String absPath = f.getAbsolutePath();
        // The .netbeans test runs on the absolute path before any disk check, so a folder like
        // ~/.netbeans/6.7 needs no modules/ folder yet.
        if (absPath.indexOf(".netbeans") != -1) {
            return;
        }
        // Outside .netbeans, both the existence of modules/ and write access to it are required,
        // or a PluginDataException is thrown.
        if (!(f.exists() && f.canWrite())) {
            throw new PluginDataException("Cannot find sub directory \"" + MODULES_DIR + "\" in installation path \"" + directory + "\"!");
        }
    }

    @Override
    public String suggestSoftwareDirectory() {
        // Built from the inherited USER_HOME, so it always contains .netbeans and is accepted by
        // the shortcut above.
        return USER_HOME + "/.netbeans";
    }

    @Override
    public String getInfoText() {
        // The first sentence names /Ide9 or /Ide10, and the \n puts the per-user advice on its own
        // line.
        return "To install the Jindent plugin for all users of your Netbeans installation please select the folder /Ide9" +
                " or /Ide10 inside your Netbeans installation directory." + "\n" +
                "If you want to install the Jindent plugin just for your current user please select folder .netbeans/6.x" +
                " located in your user's home folder.";
    }
}
