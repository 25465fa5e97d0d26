package jindent.install4j.customscreens;

import com.install4j.api.Util;
import com.install4j.api.screens.AbstractInstallerScreen;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * This installer screen lets the user select the plugins to install and
 * stores the selection in the installer context.
 *
 */
public class PluginSelectionScreen extends AbstractInstallerScreen {
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private PluginDataList pluginDataList;
  private PluginDataListPanel pluginDataListPanel;

  //~ Methods ----------------------------------------------------------------------------------------------------------

  /**
   * This should be used to create the UI displayed in this screen.
   * 
   * @return  the UI for this screen.
   */
  public JComponent createComponent() {
    JPanel panel = new JPanel(new GridBagLayout());
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx     = 0;
    constraints.gridy     = GridBagConstraints.RELATIVE;
    constraints.fill      = GridBagConstraints.HORIZONTAL;
    constraints.anchor    = GridBagConstraints.NORTH;

    // Make an un-editable JEditorPane that uses HTML for the message
    JEditorPane editorPane =
      new JEditorPane(
        "text/html",
        "<html><body><p><b>The installer offers automatic installation of "
        + "the Jindent IDE plugins into your IDE.<br>To ease future updates of Jindent "
        + "it is recommended to install the plugins through the builtin IDE's "
        + "update mechanism though."
        + "</b></p>"
        + "<p><b><a href=\"http://www.formatter-vendor.example\">Please click here to navigate to Jindent's plugin online site to read how to process "
        + "the plugin installation online from your IDE.</a></b></p>"
        + "<p><b>If you want to install the plugins with the installer anyway please ensure that you have closed all "
        + "instances of your IDEs.</b></p></body></html>");
    editorPane.setEditable(false);
    editorPane.setOpaque(false);
    editorPane.addHyperlinkListener(new HyperlinkListener() {
    public void hyperlinkUpdate(HyperlinkEvent hle) {
            if (HyperlinkEvent.EventType.ACTIVATED.equals(hle.getEventType())) {
                try {
                    Util.showUrl(new URL("http://www.formatter-vendor.example/downloads/category/ide-plugins"));
                    } catch (MalformedURLException e1) {
                        Util.showErrorMessage("Was not able to open brower url!");
                    }
                }
            }       
    
  });
    editorPane.setBorder(BorderFactory.createEmptyBorder(4, 0, 20, 0));

    // By default, the JEditorPane uses a serif font.  The following code makes it use the same font as the label (which is sans serif).
    editorPane.putClientProperty(
      JEditorPane.HONOR_DISPLAY_PROPERTIES,
      Boolean.TRUE);

    panel.add(editorPane, constraints);

    // The plugin list takes the remaining space
    constraints.fill    = GridBagConstraints.BOTH;
    constraints.weightx = 1;
    constraints.weighty = 1;


    pluginDataList      = new PluginDataList();
    pluginDataListPanel = new PluginDataListPanel(pluginDataList);
    pluginDataListPanel.setBorder(
      BorderFactory.createEmptyBorder(20, 20, 20, 20));
    panel.add(pluginDataListPanel, constraints);

    return panel;
  }

  /**
   * This is the title of this installer screen.
   * 
   * @return  the title of this screen.
   */
  public String getTitle() {
    return "Select Jindent plugins";
  }

  /**
   * An additional text displayed below the title.<p>
   * 
   * @return  the sub title of this screen.
   */
  public String getSubTitle() {
    return "Which Jindent plugins should be installed?";
  }


  /**
   * Should return <code>true</code> if the UI returned by <code>createComponent</code> can have
   * variable height or <code>false</code> if its height is fixed.<p>
   * 
   * @return  <code>true</code> if the height of the component can vary.
   */
  public boolean isFillVertical() {
    return true;
  }

  /**
   * Should return <code>true</code> if the UI returned by <code>createComponent</code> can have
   * variable width or <code>false</code> if its width is fixed.<p>
   * 
   * @return  <code>true</code> if the width of the component can vary.
   */
  public boolean isFillHorizontal() {
    return true;
  }

  /**
   * This indicates whether the wizard should display the "Next" button to proceed with the
   * installation.<p>
   * 
   * @return  <code>true</code> if the "Next" button should be displayed.
   */
  public boolean isNextVisible() {
    return true;
  }

  /**
   * This indicates whether the wizard should display the "Cancel" button.<p>
   * 
   * @return  <code>true</code> if the "Cancel" button should be displayed.
   */
  public boolean isCancelVisible() {
    return true;
  }

  /**
   * Validates the plugin selection and stores it in the installer context.<p>
   * 
   * @return  <code>true</code> if the next screen can be displayed or <code>false</code> if the
   *          current screen should be redisplayed.
   */
  public boolean next() {
    if (pluginDataList.validate()) {
      getInstallerContext().setVariable("jindent.plugins", pluginDataList);
      return true;
    } else {
      return false;
    }
  }

  /**
   * This is just a test.
   * 
   * @param  args  no arguments required.
   */
  public static void main(String[] args) {
    JFrame frame = new JFrame();

    frame.getContentPane().add(
      new PluginSelectionScreen().createComponent());

    frame.setSize(500, 500);
    frame.setVisible(true);
  }
  
}
