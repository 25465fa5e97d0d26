package jindent.install4j.customscreens;

import java.io.File;
import java.io.Serializable;

/**
 * Represents a plugin file to be copied.
 * 
 */
public class CopyPluginFile implements Serializable {
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private String destinationFilename;
  
  private String sourceFilename;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * @param sourceFile The source file
   * @param destinationFilename The destination filename
   */
  public CopyPluginFile(File sourceFile, String destinationFilename) {
    this(sourceFile.getAbsolutePath(), destinationFilename);
  }

  /**
   * @param sourceFilename The source filename
   * @param destinationFilename The destination filename
   */
  public CopyPluginFile(String sourceFilename, String destinationFilename) {
    this.sourceFilename = sourceFilename;
    this.destinationFilename = destinationFilename;
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  /**
   * @return the target file
   */
  public String getDestinationFilename() {
    return destinationFilename;
  }

  /**
   * @return the source file
   */
  public String getSourceFilename() {
    return sourceFilename;
  }
}
