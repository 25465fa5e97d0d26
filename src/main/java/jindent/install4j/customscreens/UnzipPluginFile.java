package jindent.install4j.customscreens;

/**
 * Represents a plugin file to be unpacked from a zip file.
 * 
 */
public class UnzipPluginFile extends CopyPluginFile {
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private String zipFilename;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * @param zipFilename The zip filename
   * @param sourceFilename The source filename
   * @param destinationFilename The destination filename
   */
  public UnzipPluginFile(String zipFilename, String sourceFilename, String destinationFilename) {
    super(sourceFilename, destinationFilename);
    this.zipFilename = zipFilename;
  }
  
  public String getZipFilename() {
    return zipFilename;
  }
  
  public void setZipFilename(String zipFile) {
    zipFilename = zipFile;
  }
}
