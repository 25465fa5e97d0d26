package jindent.install4j.customscreens;

import java.io.Serializable;
import java.util.Vector;

/**
 * Holds the files of a plugin.
 * 
 */
public class PluginFileList implements Serializable {

  private Vector fileList =
    new Vector();

  public int countFiles() {
    return fileList.size();
  }
  
  public CopyPluginFile getFileAt(int i) {
    return (CopyPluginFile) fileList.elementAt(i);
  }

  /**
   * @param sourceFile The source file
   * @param destinationFile The destination filename
   */
  public void addFile(String sourceFile, String destinationFile) {
    fileList.add(new CopyPluginFile(sourceFile, destinationFile));
  }
  
  public void addZipFile(String zipFilename, String sourceFile,
      String destinationFile) {
    fileList.add(new UnzipPluginFile(zipFilename, sourceFile, destinationFile));
  }
}
