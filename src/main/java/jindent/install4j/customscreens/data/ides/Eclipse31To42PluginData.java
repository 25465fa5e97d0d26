/*
 * Describes the Eclipse 3.1 to 4.2 install target. The constructor registers one plugin jar whose
 * source sits under the installer's plugins/Eclipse31-42 folder. validateSoftwareDirectory
 * requires the chosen folder to hold a plugins directory. cleanPreviousInstallation hands each
 * plugins entry named with the jindent Eclipse prefix to a delete dialog.
 */
package jindent.install4j.customscreens.data.ides;

import java.io.File;

import jindent.install4j.customscreens.data.PluginData;
import jindent.install4j.customscreens.data.PluginDataException;
import jindent.install4j.utils.SwingUtils;

/**
 * Class responsible for retrieving plugin specific information and handling installation actions.
 * Provides extensions for Eclipse instances.
 */
public class Eclipse31To42PluginData extends PluginData
{
	public Eclipse31To42PluginData()
	{
		super("Eclipse 3.1 - 4.2", "Eclipse.gif", PLUGINS_DIR);
		// The %VERSION% token is left literal here, so the source and target names carry the same
		// placeholder.
		String extensionName = JINDENT_PLUGIN_ECLIPSE_NAME + "_%VERSION%";

		addFileToList(PLUGINS_DIR + "Eclipse31-42/" + extensionName + ".jar", extensionName + ".jar");
	}

	public void cleanPreviousInstallation(String targetDirectory)
	{
		File installationDirectoryFile = new File(targetDirectory, PLUGINS_DIR);
		File[] files = installationDirectoryFile.listFiles();
		// listFiles gives null when the plugins folder is missing or unreadable, so there is
		// nothing to clean.
		if (files == null)
			return;
		for (int i = 0; i < files.length; i++)
		{
			File file = files[i];
			String filename = file.getName();
			// The prefix match catches any installed version, e.g. jindent.plugin.eclipse_2.1.jar,
			// whatever its suffix.
			if (filename.startsWith(JINDENT_PLUGIN_ECLIPSE_NAME))
			{
				SwingUtils.showDeletePreviousFileDialog(file);
			}
		}
	}

	/**
	 * Check if there is a "plugins" sub-folder in the installation directory.
	 *
	 * @param installationPath Software installation path.
	 */
	public void validateSoftwareDirectory(String installationPath) throws PluginDataException
	{
		File installationDirectoryFile = new File(installationPath, PLUGINS_DIR);
		// This also rejects a plugins entry that is a regular file, not only a missing one.
		if (!installationDirectoryFile.exists() || !installationDirectoryFile.isDirectory())
			throw new PluginDataException("Cannot find sub directory \"" + PLUGINS_DIR +
										  "\" in installation path \"" + installationPath + "\"!");
	}


	public String suggestSoftwareDirectory()
	{
		return USER_HOME;
	}

	public String getInfoText()
	{
		return "Please select Eclipse home folder to install the Jindent plugin!";
	}

	private static final String JINDENT_PLUGIN_ECLIPSE_NAME = "jindent.plugin.eclipse";
	private static final String SUB_DIRECTORY		= PLUGINS_DIR;
}
