/*
 * Describes the Jindent plugin install for IntelliJ IDEA 8.0 to 11.0. Three library jars are
 * copied under their own names, and the plugin jar is taken from a zip archive. The constructor
 * leaves the sub-directory as an empty string. Only a successful validateSoftwareDirectory sets
 * it, to either the per-user config/ plugins layout or the installation plugins layout, with
 * jindent/lib/ appended. cleanPreviousInstallation reads that value, so it relies on validation
 * having succeeded first.
 */
package jindent.install4j.customscreens.data.ides;

import java.io.File;

import jindent.install4j.customscreens.data.PluginData;
import jindent.install4j.customscreens.data.PluginDataException;
import jindent.install4j.utils.SwingUtils;

/**
 * Class responsible for retrieving plugin specific information and handling installation actions.
 * Provides extensions for IntelliJ IDEA IDE 8.0 to 11.0 instances.
 *
 */
public class IntelliJIDEA80To110PluginData extends PluginData
{

	/**
	 * Appended to whichever plugins folder validation finds; a per-user folder yields config/ +
	 * PLUGINS_DIR + jindent/lib/.
	 */
	private static final String	SUB_LIB_DIRECTORY			= "jindent/lib/";
	private static final String	USER_PLUGINS_SUB_DIRECTORY	= "config/" + PLUGINS_DIR;
	private static final String	PLUGINS_SUB_DIRECTORY		= PLUGINS_DIR;

	public IntelliJIDEA80To110PluginData()
	{
		// The two-argument constructor passes an empty sub-directory, so validation must set the
		// real one.
		super("IntelliJ IDEA 8.0 - 11.0", "IntelliJIDEA45.gif");

		addFileToList(LIB_DIR + JINDENT_JAR,		JINDENT_JAR);
		addFileToList(LIB_DIR + JINDENT_HELP_JAR,	JINDENT_HELP_JAR);
		addFileToList(LIB_DIR + JHALL_JAR,			JHALL_JAR);
		// Passes the archive path, the entry inside it, and the destination file name.
		addZipFileToList(PLUGINS_DIR + "IntelliJIDEA80-110/Jindent-Plugin.zip",	"Jindent-Plugin/lib/Jindent-Plugin.jar",		"Jindent-Plugin.jar");
	}

	/**
	 * Remove all Jindent specific jars from the lib sub directory.
	 */
	public void cleanPreviousInstallation(String targetDirectory)
	{
		File installationDirectoryFile = new File(targetDirectory, getSoftwareSubDirectory());
		if (installationDirectoryFile.exists())
		{
			File[] files = installationDirectoryFile.listFiles();
			// A missing or unreadable folder makes listFiles return null, and the method then ends
			// with nothing to clean.
			if (files == null)
				return;
			for (int i = 0; i < files.length; i++)
			{
				File file = files[i];
				String filename = file.getName();
				// Only names starting with "Jindent" or equal to L2FPROD_JAR are offered for
				// deletion.
				if (isObsoleteJindentComponent(filename))
				{
					SwingUtils.showDeletePreviousFileDialog(file);
				}
			}
		}
	}


	/**
	 * Check if there is a "config/plugins" or a "plugins" sub-folder in the installation directory.
	 *
	 * @param installationPath Software installation path.
	 */
	public void validateSoftwareDirectory(String installationPath) throws PluginDataException
	{
		// The per-user layout is checked first, so a folder that has both plugins folders resolves
		// to config/.
		File installationDirectoryFile = new File(installationPath, USER_PLUGINS_SUB_DIRECTORY);
		if (installationDirectoryFile.exists() && installationDirectoryFile.isDirectory())
		{
			setSoftwareSubDirectory(USER_PLUGINS_SUB_DIRECTORY + SUB_LIB_DIRECTORY);
			return;
		}
		installationDirectoryFile = new File(installationPath, PLUGINS_SUB_DIRECTORY);
		if (installationDirectoryFile.exists() && installationDirectoryFile.isDirectory())
		{
			// The installation layout has no config/ prefix: PLUGINS_DIR + jindent/lib/.
			setSoftwareSubDirectory(PLUGINS_SUB_DIRECTORY + SUB_LIB_DIRECTORY);
			return;
		}
		// Reached only when neither folder exists; because no setter ran, the sub-directory keeps
		// its earlier value.
		throw new PluginDataException("Cannot find sub directory \"" + USER_PLUGINS_SUB_DIRECTORY + "\" nor \"" + PLUGINS_SUB_DIRECTORY + "\" in installation path \"" + installationPath + "\"!");
	}

	public String suggestSoftwareDirectory()
	{
		return USER_HOME;
	}

	public String getInfoText()
	{
		return "To install the Jindent plugin for all users of your IntelliJ IDEA installation please select your IntelliJ IDEA installation folder.\n" +
			   "If you want ot install the Jindent plugin just for your current user please select folder .IdeaXX located in your user's home directory.";
	}

}
