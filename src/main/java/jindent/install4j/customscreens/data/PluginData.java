package jindent.install4j.customscreens.data;

import java.io.Serializable;

import jindent.install4j.customscreens.PluginFileList;

/**
 * Class responsible for retrieving plugin specific information and handling installation actions.
 */
public abstract class PluginData implements PluginConstants, Serializable
{

	public PluginData(String targetName, String iconName, String softwareSubDirectory)
	{
		this(targetName, iconName, softwareSubDirectory, null);
	}

	public PluginData(String targetName, String iconName, String softwareSubDirectory, String localSubDirectory)
	{
		this.targetName = targetName;
		this.iconName = iconName;
		fileList = new PluginFileList();
		this.softwareSubDirectory = softwareSubDirectory;
		this.localSubDirectory = localSubDirectory;
		softwareDirectory = "";
		selected = false;
	}

	public PluginData(String targetName, String iconName)
	{
		this(targetName, iconName, "");
	}

	public PluginFileList getFileList()
	{
		return fileList;
	}

	public void addFileToList(String sourceFile,
							  String destinationFile)
	{
		fileList.addFile(sourceFile, destinationFile);
	}

	public void addZipFileToList(String zipFile,
								 String sourceFile,
								 String destinationFile)
	{
		fileList.addZipFile(zipFile, sourceFile, destinationFile);
	}

	/**
	 * Set target directory for this plugin.
	 *
	 * @param targetDirectory Target folder.
	 */
	public void setSoftwareDirectory(String targetDirectory)
	{
		softwareDirectory = targetDirectory;
	}

	/**
	 * Get currently selected folder to install this plugin.
	 *
	 * @return Target folder.
	 */
	public String getSoftwareDirectory()
	{
		return softwareDirectory;
	}

	/**
	 * Get the name to show in the UI for the plugin instance.
	 *
	 * @return UI displayed name.
	 */
	public String getTargetName()
	{
		return targetName;
	}

	protected void setSoftwareSubDirectory(String softwareSubDirectory)
	{
		this.softwareSubDirectory = softwareSubDirectory;
	}

	public String getSoftwareSubDirectory()
	{
		return softwareSubDirectory;
	}

	/**
	 * Determine whether installation of jindent is to happen on this IDE..
	 *
	 * @return <code>true</code> if the plugin should be installed for this instance,
	 * <code>false</code> otherwise.
	 */
	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	/**
	 * Get icon name for this IDE.
	 *
	 * @return Icon name.
	 */
	public String getIconName()
	{
		return iconName;
	}

	/**
	 * Get textual information that guides the user to select the desired package location for installation.
	 *
	 * @return Text.
	 */
	public abstract String getInfoText();

	/**
	 * Validate whether the selected target directory is valid for this plugin.
	 * <p>
	 * If the given directory is invalid, the implementation shall throw a meaningful exception that
	 * describes the problem to the user.
	 *
	 * @param targetDirectory Installation target folder for this plugin instance.
	 */
	public abstract void validateSoftwareDirectory(String targetDirectory) throws PluginDataException;

	/**
	 * Removes files within previous installations.
	 * Implementation must ask user for file deletion per file to delete.
	 *
	 * @param targetDirectory Installation folder to clean.
	 */
	public abstract void cleanPreviousInstallation(String targetDirectory);

	/**
	 * Determine software directory initially to be presented to the user.
	 *
	 * @return Suggested target directory for this plugin.
	 */
	public abstract String suggestSoftwareDirectory();

	/**
	 * Get whether the plugin can be installed locally.
	 *
	 * @return <code>true</code> if the plugin can be installed locally for the current user,
	 * <code>false</code> otherwise.
	 */
	public boolean isLocalInstallationAvailable()
	{
		if (localSubDirectory != null)
			return true;
		return false;
	}


	public void setLocalSubDirectory(String localSubDirectory)
	{
		this.localSubDirectory = localSubDirectory;
	}

	public boolean isObsoleteJindentComponent(String filename)
	{
		if (filename.startsWith("Jindent") || filename.equals(L2FPROD_JAR))
			return true;
		return false;
	}

	// ====== private ========================================================

	/**
	 * Home directory of user.
	 */
	protected static final String USER_HOME				= System.getProperty("user.home");

	private String					targetName;
	private String					iconName;
	private String					localSubDirectory;
	private String					softwareSubDirectory;
	private String					softwareDirectory;
	private PluginFileList			fileList;
	private boolean					selected;

}
