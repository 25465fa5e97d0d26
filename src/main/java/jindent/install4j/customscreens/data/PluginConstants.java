/*
 * Shared directory prefixes, each ending in a slash, and jar names that installer plugin classes
 * join into relative paths.
 */
package jindent.install4j.customscreens.data;

/**
 * Interface to describe constants for the installer.
 */
public interface PluginConstants
{
	public String LIB_DIR				= "lib/";
	public String PLUGINS_DIR			= "plugins/";
	public String JINDENT_JAR			= "Jindent.jar";
	public String JINDENT_HELP_JAR		= "JindentHelp.jar";
	public String L2FPROD_JAR			= "l2fprod-common-all.jar";
	public String JHALL_JAR				= "jhall.jar";
}
