/*
 * Describes the Jindent plugin install for JDeveloper 11gR2, whose extensions live under
 * jdeveloper/jdev/extensions/ below the chosen installation folder. The three library jars go into
 * a jindent.plugin.jdeveloper/ folder, and the extension jar is taken from a zip archive.
 * validateSoftwareDirectory only checks that the extensions folder exists.
 * cleanPreviousInstallation scans that folder and jdeveloper/jdev/lib/ext/, each with its own
 * matching rule, and offers matches to the delete-file dialog.
 */
package jindent.install4j.customscreens.data.ides;

import java.io.File;

import jindent.install4j.customscreens.data.PluginData;
import jindent.install4j.customscreens.data.PluginDataException;
import jindent.install4j.utils.SwingUtils;

/**
 * Class responsible for retrieving plugin specific information and handling installation actions.
 * Provides extensions for JDeveloper11gR2 11.1.2.2.0 instances.
 */
public class JDeveloper11gR2PluginData extends PluginData
{

	public JDeveloper11gR2PluginData()
	{
		// The sub-directory is jdeveloper/jdev/extensions/, the same path that validation and
		// cleaning build.
		super("JDeveloper 11gR2 (11.1.2.2.0)", "JDeveloper10g.gif", JDEVELOPER_MAIN_DIRECTORY + SUB_DIRECTORY);
		// Each library jar gets the destination jindent.plugin.jdeveloper/ plus its file name,
		// which groups them in one folder.
		addFileToList(LIB_DIR + JINDENT_JAR,
				EXTENSION_LIB_DIR + JINDENT_JAR);
		addFileToList(LIB_DIR + JINDENT_HELP_JAR,
				EXTENSION_LIB_DIR + JINDENT_HELP_JAR);
		addFileToList(LIB_DIR + JHALL_JAR,
				EXTENSION_LIB_DIR + JHALL_JAR);
		// Archive path, entry name and destination name; the entry and the destination are both
		// jindent.plugin.jdeveloper.jar.
		addZipFileToList(PLUGINS_DIR + "JDeveloper11gR2/Jindent%VERSION%-JDev11gR2.zip",
				EXTENSION_NAME + ".jar",
				EXTENSION_NAME + ".jar");
	}

	/**
	 * Search for previous installed plugin files within all possible directories
	 * and ask the user whether to delete them.
	 */
	public void cleanPreviousInstallation(String softwareDirectory)
	{
		// Clean extensions directory in $JDEVELOPER_HOME/jdeveloper/
		File installationDirectoryFile = new File(softwareDirectory, JDEVELOPER_MAIN_DIRECTORY + SUB_DIRECTORY);
		// listFiles yields null if the folder is missing, so this block is skipped and the lib/ext
		// scan still runs.
		File[] files = installationDirectoryFile.listFiles();
		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				File file = files[i];
				String filename = file.getName();
				// The prefix matches both the extension jar jindent.plugin.jdeveloper.jar and the
				// jindent.plugin.jdeveloper/ library folder.
				if (filename.startsWith(EXTENSION_NAME))
				{
					SwingUtils.showDeletePreviousFileDialog(file);
				}
			}
		}

		// Clean lib/ext directory
		installationDirectoryFile = new File(softwareDirectory, JDEVELOPER_MAIN_DIRECTORY + "jdev/lib/ext/");
		files = installationDirectoryFile.listFiles();
		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				File file = files[i];
				String filename = file.getName();
				// Older jars in lib/ext are recognised by the shared rule: names starting with
				// "Jindent" or equal to L2FPROD_JAR.
				if (isObsoleteJindentComponent(filename))
				{
					SwingUtils.showDeletePreviousFileDialog(file);
				}
			}
		}
	}

	/**
	 * Check if there is a "jdeveloper/jdev/extensions" sub-folder in the installation directory.
	 *
	 * @param installationPath Software installation path.
	 */
	public void validateSoftwareDirectory(String installationPath) throws PluginDataException
	{
		// This only checks that the folder exists; the sub-directory fixed in the constructor is
		// left unchanged.
		File installationDirectoryFile = new File(installationPath, JDEVELOPER_MAIN_DIRECTORY + SUB_DIRECTORY);
		if (!installationDirectoryFile.exists() || !installationDirectoryFile.isDirectory())
			throw new PluginDataException("Cannot find sub directory \"" + JDEVELOPER_MAIN_DIRECTORY + SUB_DIRECTORY +
					"\" in installation path \"" + installationPath + "\"!");
	}


	public String suggestSoftwareDirectory()
	{
		return USER_HOME;
	}

	public String getInfoText()
	{
		return "Please select JDeveloper installation folder to install the Jindent plugin!";
	}

	/**
	 * Used for the library folder name, the zip entry, the destination and the cleanup prefix, so
	 * changing it changes all four.
	 */
	private static final String EXTENSION_NAME = "jindent.plugin.jdeveloper";
	private static final String EXTENSION_LIB_DIR = EXTENSION_NAME + "/";
	private static final String JDEVELOPER_MAIN_DIRECTORY = "jdeveloper/";
	private static final String SUB_DIRECTORY = "jdev/extensions/";

}
