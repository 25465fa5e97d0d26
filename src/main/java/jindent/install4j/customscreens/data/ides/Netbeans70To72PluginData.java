/*
 * Describes how the Jindent plugin is installed for Netbeans 7.0 to 7.2. The constructor lists
 * five files from one .nbm archive with their targets relative to the chosen folder.
 * cleanPreviousInstallation checks those targets, while validateSoftwareDirectory places no
 * restriction on the folder. suggestSoftwareDirectory and getInfoText point the user to the
 * per-user folder, including a second location on Windows.
 */
package jindent.install4j.customscreens.data.ides;

import java.io.File;

import jindent.install4j.customscreens.data.PluginData;
import jindent.install4j.customscreens.data.PluginDataException;
import jindent.install4j.utils.SwingUtils;

public class Netbeans70To72PluginData extends PluginData {

    /**
     * Source folder under plugins/ for the archive of this version range.
     */
    private static final String PLUGIN_SUB_DIR = "Netbeans70-72/";
    /**
     * Prefix of the archive entries, which the targets omit so the files land directly under the
     * chosen folder.
     */
    private static final String ZIP_SUB_FOLDER = "netbeans/";

    /**
     * Netbeans plugin.
     */
    private static final String JINDENT_PLUGIN_NETBEANS_JAR = "jindent-plugin-netbeans.jar";
    private static final String JINDENT_PLUGIN_NETBEANS_XML = "jindent-plugin-netbeans.xml";
    private static final String MODULES_DIR = "modules/";
    /**
     * Relative folder for the XML file, joined with the chosen directory only when paths are
     * resolved.
     */
    private static final String CONFIG_MODULES_DIR = "config/Modules/";
    private static final String MODULES_EXT_DIR = "modules/ext/";

    public Netbeans70To72PluginData() {
        super("Netbeans 7.0 - 7.2", "Netbeans6.gif");

        // Netbeans.
        String moduleName = "jindent-plugin-netbeans.nbm";
        // For example, plugins/Netbeans70-72/jindent-plugin-netbeans.nbm supplies the entry
        // netbeans/modules/jindent-plugin-netbeans.jar for the target
        // modules/jindent-plugin-netbeans.jar.
        addZipFileToList("plugins/" + PLUGIN_SUB_DIR + moduleName, ZIP_SUB_FOLDER + MODULES_DIR + "jindent-plugin-netbeans.jar", MODULES_DIR + "jindent-plugin-netbeans.jar");
        addZipFileToList("plugins/" + PLUGIN_SUB_DIR + moduleName, ZIP_SUB_FOLDER + MODULES_EXT_DIR + "Jindent.jar", MODULES_EXT_DIR + "Jindent.jar");
        addZipFileToList("plugins/" + PLUGIN_SUB_DIR + moduleName, ZIP_SUB_FOLDER + MODULES_EXT_DIR + "JindentHelp.jar", MODULES_EXT_DIR + "JindentHelp.jar");
        addZipFileToList("plugins/" + PLUGIN_SUB_DIR + moduleName, ZIP_SUB_FOLDER + MODULES_EXT_DIR + "jhall.jar", MODULES_EXT_DIR + "jhall.jar");
        addZipFileToList("plugins/" + PLUGIN_SUB_DIR + moduleName, ZIP_SUB_FOLDER + CONFIG_MODULES_DIR + "jindent-plugin-netbeans.xml", CONFIG_MODULES_DIR + "jindent-plugin-netbeans.xml");
    }

    @Override
    public void cleanPreviousInstallation(String dir) {
        // One slot per constructor target and in the same order, so the two lists have to be
        // changed together.
        File[] previousPluginFiles = new File[5];

        // Netbeans.
        previousPluginFiles[0] = new File(dir, MODULES_DIR + JINDENT_PLUGIN_NETBEANS_JAR);
        previousPluginFiles[1] = new File(dir, MODULES_EXT_DIR + "Jindent.jar");
        previousPluginFiles[2] = new File(dir, MODULES_EXT_DIR + "JindentHelp.jar");
        previousPluginFiles[3] = new File(dir, MODULES_EXT_DIR + "jhall.jar");
        previousPluginFiles[4] = new File(dir, CONFIG_MODULES_DIR + JINDENT_PLUGIN_NETBEANS_XML);

        for (File previousPluginFile : previousPluginFiles) {
            // Files that are absent are skipped, so a folder with no earlier install triggers no
            // dialog.
            if (previousPluginFile.exists()) {
                SwingUtils.showDeletePreviousFileDialog(previousPluginFile);
            }
        }
    }

    /**
     * Never throws, so unlike the older Netbeans classes neither the .netbeans name nor a writable
     * modules/ folder is checked.
     */
    @Override
    public void validateSoftwareDirectory(String directory) throws PluginDataException {
        // Any path is accepted.
    }

    @Override
    public String suggestSoftwareDirectory() {
        // Only a suggestion: validateSoftwareDirectory accepts it like any other path.
        return USER_HOME + "/.netbeans";
    }

    @Override
    public String getInfoText() {
        // The two \n in a row leave a blank line before the Windows note, and each \\ in the
        // literal produces a single backslash in the displayed path.
        return "To install the Jindent plugin for your current user please select folder .netbeans/7.x located in " +
                "your user's home folder." + "\n" +
                "\n" +
                "Please note for Netbeans 7.2 and later the folder may have changed for Windows OS and can now be:" +
                "\n" +
                "\\AppData\\Roaming\\NetBeans\\7.x in your user's home folder.";
    }
}
