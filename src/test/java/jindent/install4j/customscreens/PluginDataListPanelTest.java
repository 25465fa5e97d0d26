/*
 * Lays the panel out at its own preferred size, then checks that each group of four components
 * (checkbox, label, field, button) forms a row below the one before, ordered left to right. The
 * check also requires that every field starts at the same x and that everything fits inside that
 * size.
 */
package jindent.install4j.customscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;

import org.junit.Test;

public class PluginDataListPanelTest {
  @Test
  public void eachTargetHasARowWhoseFieldsAlignInOneColumn() {
    PluginDataList      list = new PluginDataList();
    PluginDataListPanel panel = new PluginDataListPanel(list);
    Dimension           size = panel.getPreferredSize();
    panel.setSize(size);
    panel.doLayout();

    // Each target adds four components.
    assertEquals(4 * list.countPluginData(), panel.getComponentCount());
    int fieldX = panel.getComponent(2).getX();
    int rowBottom = 0;
    for (int i = 0; i < panel.getComponentCount(); i += 4) {
      Component checkBox = panel.getComponent(i);
      Component label = panel.getComponent(i + 1);
      Component field = panel.getComponent(i + 2);
      Component button = panel.getComponent(i + 3);

      assertTrue(checkBox.getY() >= rowBottom);
      assertTrue(checkBox.getX() + checkBox.getWidth() <= label.getX());
      // The gap between label and field must be greater than zero.
      assertTrue(label.getX() + label.getWidth() < field.getX());
      assertTrue(field.getX() + field.getWidth() <= button.getX());
      assertEquals(fieldX, field.getX());
      assertTrue(button.getX() + button.getWidth() <= size.width);
      // The next row's checkbox has to start at or below the lower bottom edge of this row's field
      // and button.
      rowBottom = Math.max(field.getY() + field.getHeight(), button.getY() + button.getHeight());
    }
    assertTrue(rowBottom <= size.height);
  }
}
