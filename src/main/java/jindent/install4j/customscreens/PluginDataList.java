package jindent.install4j.customscreens;

import com.install4j.api.Util;

import java.io.File;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JOptionPane;

import jindent.install4j.customscreens.data.PluginConstants;
import jindent.install4j.customscreens.data.PluginData;
import jindent.install4j.customscreens.data.ides.Eclipse31To42PluginData;
import jindent.install4j.customscreens.data.ides.IntelliJIDEA80To110PluginData;
import jindent.install4j.customscreens.data.ides.JBuilder2008PluginData;
import jindent.install4j.customscreens.data.ides.JDeveloper11gR2PluginData;
import jindent.install4j.customscreens.data.ides.Netbeans70To72PluginData;
import jindent.install4j.customscreens.data.tools.ApacheAntPluginData;

/**
 * This class holds all registered plugin data objects.
 * 
 */
public class PluginDataList implements PluginConstants, Serializable {
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private Vector list;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * Registers the plugin data of all supported targets.
   */
  public PluginDataList() {
    // The vector must exist before the first addPluginData call.
    initPluginData();

    // Registration order is the row order in the selection panel and the order in which targets
    // are installed.
    addPluginData(new Eclipse31To42PluginData());
    addPluginData(new Netbeans70To72PluginData());
    addPluginData(new JBuilder2008PluginData());
    addPluginData(new JDeveloper11gR2PluginData());
    addPluginData(new IntelliJIDEA80To110PluginData());
    
    // special plugins
    addPluginData(new ApacheAntPluginData());
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  private void initPluginData() {
    list = new Vector();
  }

  /**
   * Use this method to count the registered plugin data.
   * 
   * @return The number of registered plugin data
   */
  public int countPluginData() {
    return list.size();
  }

  /**
   * Use this method to get a registered plugin data object at the given
   * position.
   * 
   * @param i The position of the target whose data should be fetched
   * 
   * @return Returns the plugin data of the target at the given position
   */
  public PluginData getPluginDataAt(int i) {
    return (PluginData) list.elementAt(i);
  }

  /**
   * Use this method to register a plugin data object.
   * 
   * @param data The plugin data object to add to the list
   */
  public void addPluginData(PluginData data) {
    list.add(data);
  }

  /**
   * Checks the software directory of each selected target.
   * 
   * @return  true if all plugin data objects are valid
   */
  public boolean validate() {
    int count = countPluginData();

    // Only selected targets are checked. The first invalid one shows a message and ends the check,
    // so one problem is reported at a time.
    for (int i = 0; i < count; i++) {
      PluginData data = getPluginDataAt(i);
      if (data.isSelected()) {
        String softwareDirectory = data.getSoftwareDirectory();
        String targetName = data.getTargetName();
        File   file = new File(softwareDirectory);
        // An empty directory gets its own message and is caught before the existence check.
        if (softwareDirectory.equals("")) {
          Util.showMessage(
            "Please set a proper IDE home directory for " + targetName +
              "!",
            JOptionPane.INFORMATION_MESSAGE);
          return false;
        } else if(!file.exists()) {
          Util.showMessage(
              "IDE home directory " + softwareDirectory +
                " does not exists!",
                JOptionPane.INFORMATION_MESSAGE);
              return false;
        } else if(!file.isDirectory()) {
          Util.showMessage(
              softwareDirectory +
                " is not a directory!",
                JOptionPane.INFORMATION_MESSAGE);
              return false;
        }
      }
    }
    return true;
  }

  public static void main(String[] args) {
    // replaceAll is case-sensitive, so this lowercase tag would not match the "%VERSION%" tag used
    // by the install action. This prints "wifje 4.0.5".
    final String VERSION_MACROTAG = "%version%";
    String text = "wifje " + VERSION_MACROTAG;
    text = text.replaceAll(VERSION_MACROTAG, "4.0.5");
    System.out.println(text);
  }
}
