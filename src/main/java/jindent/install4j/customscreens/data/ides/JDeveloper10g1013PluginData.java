package jindent.install4j.customscreens.data.ides;

import java.io.File;

import jindent.install4j.customscreens.data.PluginData;
import jindent.install4j.customscreens.data.PluginDataException;
import jindent.install4j.utils.SwingUtils;

/**
 * Class responsible for retrieving plugin specific information and handling installation actions.
 * Provides extensions for JDeveloper10g 10.1.3.x instances.
 */
public class JDeveloper10g1013PluginData extends PluginData
{

	public JDeveloper10g1013PluginData()
	{
		super("JDeveloper 10g 10.1.3", "JDeveloper10g.gif", SUB_DIRECTORY);
		addFileToList(LIB_DIR + JINDENT_JAR,
					  EXTENSION_LIB_DIR + JINDENT_JAR);
		addFileToList(LIB_DIR + JINDENT_HELP_JAR,
					  EXTENSION_LIB_DIR + JINDENT_HELP_JAR);
		addFileToList(LIB_DIR + JHALL_JAR,
					  EXTENSION_LIB_DIR + JHALL_JAR);
		addFileToList(PLUGINS_DIR + "JDeveloper10g-10.1.3/" + EXTENSION_NAME + ".jar",
					  EXTENSION_NAME + ".jar");
	}

	/**
	 * Search for previous installed plugin files within all possible directories
	 * and ask the user whether to delete them.
	 */
	public void cleanPreviousInstallation(String softwareDirectory)
	{
		// Clean extensions directory
		File installationDirectoryFile = new File(softwareDirectory, SUB_DIRECTORY);
		File[] files = installationDirectoryFile.listFiles();
		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				File file = files[i];
				String filename = file.getName();
				if (filename.startsWith("jindent.plugin.jdeveloper"))
				{
					SwingUtils.showDeletePreviousFileDialog(file);
				}
			}
		}
		// Clean lib/ext directory
		installationDirectoryFile = new File(softwareDirectory, "jdev/lib/ext/");
		files = installationDirectoryFile.listFiles();
		if (files != null)
		{
			for (int i = 0; i < files.length; i++)
			{
				File file = files[i];
				String filename = file.getName();
				if (isObsoleteJindentComponent(filename))
				{
					SwingUtils.showDeletePreviousFileDialog(file);
				}
			}
		}
	}

	/**
	 * Check if there is a "jdev/extensions" sub-folder in the installation directory.
	 *
	 * @param installationPath Software installation path.
	 */
	public void validateSoftwareDirectory(String installationPath) throws PluginDataException
	{
		File installationDirectoryFile = new File(installationPath, SUB_DIRECTORY);
		if (!installationDirectoryFile.exists() || !installationDirectoryFile.isDirectory())
			throw new PluginDataException("Cannot find sub directory \"" + SUB_DIRECTORY +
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

	private static final String EXTENSION_NAME = "jindent.plugin.jdeveloper.%VERSION%";
	private static final String EXTENSION_LIB_DIR = EXTENSION_NAME + "/lib/";
	private static final String SUB_DIRECTORY = "jdev/extensions/";

}
