package jindent.install4j.customscreens.data.tools;

import java.io.File;

import jindent.install4j.customscreens.data.PluginData;
import jindent.install4j.customscreens.data.PluginDataException;

/**
 * This class contains all the specific information for the Jindent "Apache Ant"
 * plugin.
 * 
 */
public class ApacheAntPluginData extends PluginData {
	private static final String SUB_DIRECTORY = "lib/";

	/**
	 * Initialize Apache Ant plugin data.
	 */
	public ApacheAntPluginData() {
		super("Apache Ant", "ApacheAnt.gif", SUB_DIRECTORY);

		addFileToList("lib/Jindent.jar", "Jindent.jar");
		addFileToList("lib/JindentHelp.jar", "JindentHelp.jar");
		addFileToList("lib/jhall.jar", "jhall.jar");
		addFileToList("plugins/ApacheAnt/AntJindent.jar", "AntJindent.jar");
	}

	/**
	 * Checks whether the lib/ directory exists.
	 * 
	 * @param targetDirectory
	 *            the directory to validate.
	 * @throws PluginDataException if directory is invalid
	 */
	@Override
	public void validateSoftwareDirectory(String targetDirectory) throws PluginDataException {
		File installationDirectoryFile = new File(targetDirectory, SUB_DIRECTORY);
		if (!installationDirectoryFile.exists() || !installationDirectoryFile.isDirectory()) {
			throw new PluginDataException("Cannot find sub directory \"" + SUB_DIRECTORY
					+ "\" in installation path \"" + targetDirectory + "\"!");
		}
	}

	/** Nothing to clean. */
	@Override
	public void cleanPreviousInstallation(String targetDirectory) {
	}

	/**
	 * Suggests the user's home directory for the Jindent plugin.
	 * 
	 * @return a suggestion for the software installation directory.
	 */
	@Override
	public String suggestSoftwareDirectory() {
		return USER_HOME;
	}

	/** Optional additional information for the user. */
	@Override
	public String getInfoText() {
		return null;
	}
}
