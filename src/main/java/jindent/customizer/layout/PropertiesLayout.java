package jindent.customizer.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Lays components out in rows of cells. A component added with "FLOW" follows the one before it in the
 * same cell; "COLUMN_ALIGNED" does the same and closes the cell, so that the next cell starts at a
 * column edge shared by all rows; "COLUMN_ALIGNED_AND_NEW_ROW" also starts a new row.
 *
 */
public class PropertiesLayout
  implements LayoutManager {
  //~ Static fields/initializers ---------------------------------------------------------------------------------------

  private static final String FLOW = "FLOW";
  private static final String COLUMN_ALIGNED = "COLUMN_ALIGNED";
  private static final String COLUMN_ALIGNED_AND_NEW_ROW = "COLUMN_ALIGNED_AND_NEW_ROW";

  //~ Instance fields --------------------------------------------------------------------------------------------------

  private int       horizontalMargin;
  private int       verticalMargin;
  private int       columnGap;
  private int       rowGap;
  private int       componentGap;
  private Hashtable constraints = new Hashtable();

  //~ Constructors -----------------------------------------------------------------------------------------------------

  /**
   * @param horizontalMargin The space left and right of all rows
   * @param verticalMargin The space above and below all rows
   * @param columnGap The space between two columns
   * @param rowGap The space between two rows
   * @param componentGap The space between two components of one cell
   */
  public PropertiesLayout(int horizontalMargin, int verticalMargin, int columnGap, int rowGap, int componentGap) {
    this.horizontalMargin = horizontalMargin;
    this.verticalMargin = verticalMargin;
    this.columnGap = columnGap;
    this.rowGap = rowGap;
    this.componentGap = componentGap;
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  public void addLayoutComponent(String name, Component comp) {
    constraints.put(comp, name == null ? FLOW : name);
  }

  public void removeLayoutComponent(Component comp) {
    constraints.remove(comp);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return preferredLayoutSize(parent);
  }

  public Dimension preferredLayoutSize(Container parent) {
    Vector      rows = rows(parent);
    int[]       columnWidths = columnWidths(rows);
    Insets      insets = parent.getInsets();
    int         width = 0;
    int         height = 0;

    for (int c = 0; c < columnWidths.length; c++) {
      width += (c > 0 ? columnGap : 0) + columnWidths[c];
    }
    for (int r = 0; r < rows.size(); r++) {
      height += (r > 0 ? rowGap : 0) + rowHeight((Vector)rows.elementAt(r));
    }
    return new Dimension(
      insets.left + insets.right + (2 * horizontalMargin) + width,
      insets.top + insets.bottom + (2 * verticalMargin) + height);
  }

  public void layoutContainer(Container parent) {
    Vector      rows = rows(parent);
    int[]       columnWidths = columnWidths(rows);
    Insets      insets = parent.getInsets();
    int         y = insets.top + verticalMargin;

    for (int r = 0; r < rows.size(); r++) {
      Vector row = (Vector)rows.elementAt(r);
      int    height = rowHeight(row);
      int    cellX = insets.left + horizontalMargin;

      for (int c = 0; c < row.size(); c++) {
        Vector cell = (Vector)row.elementAt(c);
        int    x = cellX;

        for (int i = 0; i < cell.size(); i++) {
          Component comp = (Component)cell.elementAt(i);
          Dimension size = comp.getPreferredSize();
          comp.setBounds(x, y + ((height - size.height) / 2), size.width, size.height);
          x += size.width + componentGap;
        }
        cellX += columnWidths[c] + columnGap;
      }
      y += height + rowGap;
    }
  }

  /**
   * Splits the components of the container into rows of cells, each cell a Vector of components.
   */
  private Vector rows(Container parent) {
    Vector rows = new Vector();
    Vector row = new Vector();
    Vector cell = new Vector();
    int    count = parent.getComponentCount();

    for (int i = 0; i < count; i++) {
      Component comp = parent.getComponent(i);
      String    constraint = (String)constraints.get(comp);
      cell.add(comp);

      if (COLUMN_ALIGNED.equals(constraint) || COLUMN_ALIGNED_AND_NEW_ROW.equals(constraint)) {
        row.add(cell);
        cell = new Vector();
      }
      if (COLUMN_ALIGNED_AND_NEW_ROW.equals(constraint)) {
        rows.add(row);
        row = new Vector();
      }
    }
    if (!cell.isEmpty()) {
      row.add(cell);
    }
    if (!row.isEmpty()) {
      rows.add(row);
    }
    return rows;
  }

  private int[] columnWidths(Vector rows) {
    int columns = 0;
    for (int r = 0; r < rows.size(); r++) {
      columns = Math.max(columns, ((Vector)rows.elementAt(r)).size());
    }

    int[] widths = new int[columns];
    for (int r = 0; r < rows.size(); r++) {
      Vector row = (Vector)rows.elementAt(r);
      for (int c = 0; c < row.size(); c++) {
        Vector cell = (Vector)row.elementAt(c);
        int    width = (cell.size() - 1) * componentGap;
        for (int i = 0; i < cell.size(); i++) {
          width += ((Component)cell.elementAt(i)).getPreferredSize().width;
        }
        widths[c] = Math.max(widths[c], width);
      }
    }
    return widths;
  }

  private int rowHeight(Vector row) {
    int height = 0;
    for (int c = 0; c < row.size(); c++) {
      Vector cell = (Vector)row.elementAt(c);
      for (int i = 0; i < cell.size(); i++) {
        height = Math.max(height, ((Component)cell.elementAt(i)).getPreferredSize().height);
      }
    }
    return height;
  }
}
