package jindent.install4j.customscreens.data;

/**
 * Exception thrown when content of PluginData object is erroneous.
 */
public class PluginDataException extends Exception
{
	public PluginDataException(String msg)
	{
		super(msg);
	}
}
