/*
 * Drives the selection screen through InstallerFixture, with the temporary root as the Jindent
 * folder, since only the screen is used here. Checkbox clicks switch a target and its folder
 * controls on and off. next() refuses a bad folder and stores the list only once the folder holds.
 */
package jindent.install4j.customscreens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JCheckBox;

import jindent.install4j.InstallerFixture;
import jindent.install4j.customscreens.data.PluginData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginSelectionScreenTest {
  private static final String NETBEANS = "Netbeans 7.0 - 7.2";

  @Rule
  public TemporaryFolder temp = new TemporaryFolder();

  @Test
  public void tickingATargetSelectsItAndEnablesItsFolderField() throws Exception {
    InstallerFixture fixture = new InstallerFixture(temp.getRoot());
    PluginData       data = fixture.choose(NETBEANS, null);
    assertTrue(data.isSelected());
    // Netbeans owns components 4 to 7, since its checkbox is component 4; 6 and 7 are its folder
    // field and button.
    assertTrue(fixture.panel.getComponent(6).isEnabled());
    assertTrue(fixture.panel.getComponent(7).isEnabled());

    ((JCheckBox)fixture.panel.getComponent(4)).doClick();
    assertFalse(data.isSelected());
    assertFalse(fixture.panel.getComponent(6).isEnabled());
    assertFalse(fixture.panel.getComponent(7).isEnabled());
  }

  @Test
  public void nextRefusesAnEmptyAMissingAndAFilePathAndStoresAChoiceThatHolds() throws Exception {
    InstallerFixture fixture = new InstallerFixture(temp.getRoot());
    PluginData       data = fixture.choose(NETBEANS, null);
    // Passing no folder to choose leaves the folder empty, so next() refuses.
    assertFalse(fixture.screen.next());

    data.setSoftwareDirectory(new File(temp.getRoot(), "missing").getPath());
    assertFalse(fixture.screen.next());

    data.setSoftwareDirectory(temp.newFile().getPath());
    assertFalse(fixture.screen.next());
    // Refused calls leave the variable unset.
    assertNull(fixture.context.getVariable("jindent.plugins"));

    data.setSoftwareDirectory(temp.newFolder().getPath());
    assertTrue(fixture.screen.next());
    // assertSame requires the list object itself, not an equal copy.
    assertSame(fixture.list, fixture.context.getVariable("jindent.plugins"));
  }
}
