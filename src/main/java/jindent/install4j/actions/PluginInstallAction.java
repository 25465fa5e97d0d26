/*
 * Installs the plugin files of each target selected on an earlier screen, reading the list from
 * the installer context variable "jindent.plugins". For each selected target, install clears the
 * previous installation and builds the target directory from the software directory and its
 * subdirectory. It then handles each file: plain entries are copied from the installation
 * directory by installFile, while zip entries are first extracted to a temporary file through
 * writeToFile and installed from there. Every name passes through substituteVariables, which
 * inserts the version taken from the media name. The flag set by cancel is checked by install
 * before each target.
 */
package jindent.install4j.actions;

import com.install4j.api.Util;
import com.install4j.api.actions.AbstractInstallAction;
import com.install4j.api.context.FileOptions;
import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.ProgressInterface;
import com.install4j.api.context.UserCanceledException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JOptionPane;

import jindent.install4j.customscreens.CopyPluginFile;
import jindent.install4j.customscreens.PluginDataList;
import jindent.install4j.customscreens.PluginFileList;
import jindent.install4j.customscreens.UnzipPluginFile;
import jindent.install4j.customscreens.data.PluginData;

/**
 * This install action installs all selected plugin files
 * 
 */
public class PluginInstallAction extends AbstractInstallAction {
  /**
   * Prefix and suffix of the temporary files that hold entries extracted from a zip archive.
   */
  private static final String TMP_FILE_PREFIX = "install";
  private static final String TMP_FILE_SUFFIX = ".jindent";
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private boolean canceled;

  //~ Methods ----------------------------------------------------------------------------------------------------------

  /**
   * Does the file installation.
   * 
   * @param context The context
   * @param installationDirectory The installation directory
   * @param targetDirectory The target directory
   * @param pluginFile The plugin file to install or to unpack
   * @throws  UserCanceledException  on UserCanceledException
   */
  private void installFile(
    InstallerContext context,
    File             installationDirectory,
    File             targetDirectory,
    CopyPluginFile   pluginFile)
    throws UserCanceledException {
    // Source names are resolved against the installation directory and destination names against
    // the target directory, both after "%VERSION%" substitution.
    String destinationFilename = pluginFile.getDestinationFilename();
    destinationFilename = substituteVariables(destinationFilename, context);

    String sourceFilename = pluginFile.getSourceFilename();
    sourceFilename = substituteVariables(sourceFilename, context);

    File     sourceFile = new File(installationDirectory, sourceFilename);
    File     targetFile = new File(targetDirectory, destinationFilename);

    FileOptions options    = new FileOptions();
    options.setShared(true);

    // A failed copy only shows an error dialog and the method returns normally, so install carries
    // on with the next file.
    if (!context.installFile(sourceFile, targetFile, options)) {
      Util.showMessage(
        "Copying file \"" + sourceFile.getAbsolutePath() + "\" to \""
        + targetFile.getAbsolutePath() + "\" failed!",
        JOptionPane.ERROR_MESSAGE);
    }
  }

  private String substituteVariables(String str, InstallerContext context) {
    String versionNumber = getVersionFromContext(context);
    // The version is recomputed from the media name on every call; "%VERSION%" has no regex
    // metacharacters, so each literal occurrence is replaced, and a name without it comes back
    // unchanged.
    return str.replaceAll("%VERSION%", versionNumber);
  }

  /**
   * @see  com.install4j.api.actions.AbstractInstallAction#cancel()
   */
  public void cancel() {
    // Only sets the flag; install sees it at the start of the next target, so the remaining files
    // of the target in progress are still installed.
    canceled = true;
  }

  /**
   * @see  com.install4j.api.actions.AbstractInstallAction#getPercentOfTotalInstallation()
   */
  public int getPercentOfTotalInstallation() {
    // Share of the overall installation progress reported for this action.
    return 40;
  }

  // The version starts at the first "4" of the media name and spans three "_"-separated parts.
  private static String getVersionFromContext(InstallerContext context) {
    String mediaName = context.getMediaName();
    int start = mediaName.indexOf("4");
    int firstSeparator = mediaName.indexOf("_", start);
    int secondSeparator = mediaName.indexOf("_", firstSeparator + 1);
    int end = mediaName.indexOf("_", secondSeparator + 1);
    // Example: media name "setup_4_2_1_win" gives start 6, separators at 7 and 9 and end 11, so
    // the substring "4_2_1" becomes "4.2.1". If the name has no "4", or fewer than three "_" after
    // it, start or end is -1 and substring throws StringIndexOutOfBoundsException.
    String version = mediaName.substring(start, end);
    version = version.replace('_', '.');
    return version;
  }
  
  private void writeToFile(InputStream in, File file) throws IOException {
    FileOutputStream out = new FileOutputStream(file);
    try {
      // Copies in 4096-byte chunks until read returns -1; the output is closed even if a read or
      // write fails, while closing the input is left to the caller.
      byte[] buf = new byte[4096];
      int len;
      while ((len = in.read(buf)) != -1) {
        out.write(buf, 0, len);
      }
    } finally {
      out.close();
    }
  }

  /**
   * This will execute this action.<p>
   * 
   * @param   context  the installer context
   * 
   * @return  Should return <code>true</code> if the installation was successful, otherwise
   *          <code>false</code>.
   * 
   * @throws  UserCanceledException  if the action implementation displayed a dialog and the user
   *                                 chose to cancel the installation using this change.
   */
  public boolean install(InstallerContext context)
    throws UserCanceledException {
    ProgressInterface progress = context.getProgressInterface();
    PluginDataList    list     = (PluginDataList)context.getVariable("jindent.plugins");

    int               count    = list.countPluginData();

    if (count > 0) {
      progress.setStatusMessage("Installation of Jindent Plugins");

      for (int i = 0; i < count; i++) {
        if (canceled) {
          throw new UserCanceledException();
        }
        // Progress is set per target, not per file: with 6 targets, index 3 reports 300 / 6 = 50
        // percent.
        progress.setPercentCompleted((i * 100) / count);

        PluginData data = list.getPluginDataAt(i);

        // is this target selected
        if (data.isSelected()) {
          progress.setDetailMessage(
            "Copying plugin files for " + data.getTargetName());

          PluginFileList fileList = data.getFileList();
          int            fileCount = fileList.countFiles();

          // initialize some vars
          File     installationDirectory = context.getInstallationDirectory();
          // Called with the bare software directory before any file of this target is copied.
          data.cleanPreviousInstallation(data.getSoftwareDirectory());

          // Concatenated without a separator, so the software directory has to end with "/";
          // directories picked in the selection panel always do.
          String targetDirectoryFilename =
            data.getSoftwareDirectory() + data.getSoftwareSubDirectory();
          targetDirectoryFilename = substituteVariables(targetDirectoryFilename, context);

          File targetDirectory = new File(targetDirectoryFilename);

          // for each file do the plugin installation
          for (int j = 0; j < fileCount; j++) {
            CopyPluginFile pluginFile = fileList.getFileAt(j);
            
            // Zip entries are recognized by their subtype; every other CopyPluginFile goes to
            // installFile.
            if (pluginFile instanceof UnzipPluginFile) {
              
              UnzipPluginFile zipPluginFile = (UnzipPluginFile)pluginFile; 
              String zipFilename = zipPluginFile.getZipFilename();
              zipFilename = substituteVariables(zipFilename, context);

              File     zipArchiveFile = new File(installationDirectory, zipFilename);
              
              String sourceFilename = pluginFile.getSourceFilename();
              sourceFilename = substituteVariables(sourceFilename, context);
              
              ZipFile zipFile = null;
              try {
                zipFile = new ZipFile(zipArchiveFile);
                // getEntry returns null for a missing entry, which makes getInputStream throw, so
                // the catch below shows the error dialog.
                ZipEntry entry = zipFile.getEntry(sourceFilename);
                InputStream fin = zipFile.getInputStream(entry);
                
                // The entry is extracted to a temporary file because context.installFile takes a
                // source File; deleteOnExit removes it when the JVM exits.
                File tmpFile = File.createTempFile(TMP_FILE_PREFIX, TMP_FILE_SUFFIX);
                tmpFile.deleteOnExit();
                writeToFile(fin, tmpFile);
                fin.close();
                zipFile.close();
          
                String destinationFilename = pluginFile.getDestinationFilename();
                destinationFilename = substituteVariables(destinationFilename, context);

                File     targetFile = new File(targetDirectory, destinationFilename);

                FileOptions options    = new FileOptions();
                options.setShared(true);

                if (!context.installFile(tmpFile, targetFile, options)) {
                  Util.showMessage(
                    "Copying file \"" + tmpFile.getAbsolutePath() + "\" to \""
                    + targetFile.getAbsolutePath() + "\" failed!",
                    JOptionPane.ERROR_MESSAGE);
                }
                
              } catch (Exception ex) {
                // Any failure in opening, reading or installing this entry only shows a dialog,
                // and the loop moves on to the next file.
                Util.showMessage(
                    "Error reading zipfile \"" + zipArchiveFile.getAbsolutePath() + "\" and source file \"" + sourceFilename + "\": " +
                      ex.getLocalizedMessage(),
                      JOptionPane.ERROR_MESSAGE);
              } finally {
                // On the success path the archive was already closed above; this closes it when an
                // exception came earlier.
                if (zipFile != null) {
                  try {
                    zipFile.close();
                  } catch (IOException ex) {
                    // nothing left to release
                  }
                }
              }

            } else {
              installFile(context, installationDirectory, targetDirectory, pluginFile);
            }
          }
        }
      }

      // Both paths return true, so failures are reported only through dialogs and never through
      // the return value.
      return true;
    }

    return true;
  }
}
