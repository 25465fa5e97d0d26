/*
 * Builds one row of controls per plugin target: a checkbox, an icon label, a read-only directory
 * field and a "Select dir" button, all bound to the same PluginData. Toggling the checkbox,
 * directly or by clicking the label, writes the selection into the data and enables or disables
 * the field and button. The button's chooser writes a normalized path into both the field and the
 * data. comps keeps the four components of each target in order, and lastCompsState runs parallel
 * to it so that setEnabled(false) can save their states for a later setEnabled(true) to restore.
 */
package jindent.install4j.customscreens;

import com.install4j.api.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

import jindent.customizer.layout.PropertiesLayout;
import jindent.install4j.customscreens.data.PluginData;
import jindent.install4j.customscreens.data.PluginDataException;
import jindent.install4j.utils.SwingUtils;

/**
 * This panel shows all installable plugins and lets the user select which ones
 * should be installed.
 * 
 */
public class PluginDataListPanel
  extends JPanel {
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private boolean[]     lastCompsState;
  /**
   * Four entries per target, in the order checkbox, label, field, button; its indices match
   * lastCompsState.
   */
  private Vector        comps;
  private PluginDataList list;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * Creates all components.
   * 
   * @param data The plugin data to show
   */
  public PluginDataListPanel(PluginDataList data) {
    super(new PropertiesLayout(0, 5, 10, 10, 5));

    list = data;

    comps = new Vector();

    int count = data.countPluginData();

    for (int i = 0; i < count; i++) {
      PluginData targetData = data.getPluginDataAt(i);
      add(targetData);
    }

    // Sized only after every target has been added, so it has one slot per entry of comps.
    lastCompsState = new boolean[comps.size()];
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  private void add(final PluginData data) {
    boolean selected = data.isSelected();

    final JCheckBox checkBox = new JCheckBox("", selected);
    add(checkBox, "FLOW");
    comps.add(checkBox);

    ImageIcon icon = SwingUtils.readImageIcon(data.getIconName());

    final JLabel label =
      new JLabel(
        "<html><body>" + data.getTargetName() + "</body></html>",
        icon,
        SwingConstants.LEFT);
    add(label, "COLUMN_ALIGNED");
    comps.add(label);

    label.addMouseListener(
      new MouseListener() {
        public void mouseClicked(MouseEvent e) {
          // A click on a disabled label is ignored; toggling the checkbox fires its change
          // listener, which updates the data.
          if (label.isEnabled()) {
            checkBox.setSelected(!checkBox.isSelected());
          }
        }

        public void mousePressed(MouseEvent e) {
        }

        public void mouseReleased(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }
      });

    final JTextField textField =
      new JTextField(data.getSoftwareDirectory(), 20);
    // Not editable, so the directory can only be changed through the chooser.
    textField.setEditable(false);
    textField.setEnabled(selected);
    add(textField, "FLOW");
    comps.add(textField);

    final JButton button = new JButton("Select dir");
    button.setEnabled(selected);
    button.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          String infoText = data.getInfoText();
          // Targets without info text skip the message and go straight to the chooser.
          if (infoText != null) {
            Util.showMessage(infoText, JOptionPane.INFORMATION_MESSAGE);
          }
          JFileChooser chooser = getSoftwareDirectoryChooser(data);

          if (chooser.showOpenDialog(PluginDataListPanel.this) == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            String path = file.getAbsolutePath();
            // Example: a choice of "C:\IDE\eclipse" becomes "C:/IDE/eclipse/", and the trailing
            // slash lets the install action append the subdirectory directly.
            path = path.replace('\\', '/');
            if (!path.endsWith("/")) {
              path += "/";
            }
            try {
              // A failed check only warns; the path is stored anyway.
              data.validateSoftwareDirectory(path);
            } catch (PluginDataException pluginDataException) {
              Util.showMessage("Warning selecting directory \"" + path + "\":\n" +
                pluginDataException.getMessage(), JOptionPane.WARNING_MESSAGE);
            }
            textField.setText(path);
            data.setSoftwareDirectory(path);
          }
        }
      });
    add(button, "COLUMN_ALIGNED_AND_NEW_ROW");
    comps.add(button);

    checkBox.addChangeListener(
      new ChangeListener() {
        public void stateChanged(ChangeEvent ce) {
          // Swing fires this listener for rollover and press changes too, so setSelected may
          // receive the same value several times.
          boolean selected = checkBox.isSelected();
          data.setSelected(selected);
          textField.setEnabled(selected);
          button.setEnabled(selected);
        }
      });
  }

  /**
   * Fetches a JFileChooser for the directory input of the software directory.
   * 
   * @param pluginData The given target data
   * 
   * @return The JFileChooser for selecting the software directory of a target
   */
  public JFileChooser getSoftwareDirectoryChooser(
    final PluginData pluginData) {
    JFileChooser directoryChooser =
      new JFileChooser(pluginData.suggestSoftwareDirectory());
    // Hidden directories are listed too, and only directories can be chosen.
    directoryChooser.setFileHidingEnabled(false);
    directoryChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    directoryChooser.setFileFilter(
      new FileFilter() {
        public boolean accept(File file) {
          return file.isDirectory();
        }

        public String getDescription() {
          return pluginData.getTargetName() + " directory";
        }
      });
    return directoryChooser;
  }

  public void setEnabled(boolean enabled) {
    if (enabled) {
      int count = comps.size();
      for (int i = 0; i < count; i++) {
        JComponent comp = (JComponent)comps.elementAt(i);
        // Restores the saved states. Before any setEnabled(false) call the array holds false
        // everywhere, so calling setEnabled(true) first disables every component.
        comp.setEnabled(lastCompsState[i]);
      }
    } else {
      int count = comps.size();
      for (int i = 0; i < count; i++) {
        JComponent comp = (JComponent)comps.elementAt(i);
        // Saving the state before disabling lets a later enable put back each row's own state
        // instead of enabling everything.
        lastCompsState[i] = comp.isEnabled();
        comp.setEnabled(false);
      }
    }
  }

}
