package jindent.install4j.utils;

import com.install4j.api.Util;
import com.install4j.api.context.UserCanceledException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/**
 * This class provides various static convenience methods for using Swing
 * components used by the Jindent install4j installer class.
 */
public class SwingUtils {
	public static final String APACHE_ANT_ICON_16 = "ApacheAnt.gif";
	public static final String JDEVELOPER_10g_ICON_16 = "JDeveloper10g.gif";
	public static final String INTELLIJ_IDEA_45_ICON_16 = "IntelliJIDEA45.gif";
	public static final String ECLIPSE_31_ICON_16 = "Eclipse.gif";
	public static final String NETBEANS_50_ICON_16 = "Netbeans.gif";
	public static final String NETBEANS_60_ICON_16 = "Netbeans6.gif";
	public static final String JBUILDER_2008_ICON_16 = "JBuilder.gif";

	/**
	 * Reads the image with the specified name into an ImageIcon. This method
	 * expects the file to be in the package
	 * <code>jindent.install4j.images</code>.
	 * 
	 * @param path
	 *            The name of the file to read.
	 * @return The ImageIcon.
	 */
	public static ImageIcon readImageIcon(final String path) {
		// The leading slash resolves the name from the classpath root, so path must be a bare file
		// name inside the images package, such as APACHE_ANT_ICON_16.
		final URL imgURL = SwingUtils.class.getResource("/jindent/install4j/images/" + path);
		if (imgURL != null) {
			return new ImageIcon(imgURL);
		} else {
			// Returns null rather than throwing, so callers must handle a missing icon.
			System.err.println("Cannot find file: " + path);
			return null;
		}
	}

	/**
	 * Finds the window which contains the given component.
	 * 
	 * @param c
	 *            Component to get parent Window for
	 * @return The window which contains the given component.
	 */
	public static Window findWindow(final Container c) {
		if (c == null) {
			return null;
		} else if (c instanceof Window) {
			return (Window) c;
		} else if (c instanceof JPopupMenu) {
			// A popup menu is not a child of the window that opened it, so the search continues
			// from its invoker. A popup with no invoker yields null.
			return findWindow(((JPopupMenu) c).getInvoker());
		} else {
			return findWindow(c.getParent());
		}
	}

	/**
	 * Finds the window which contains the given component.
	 * 
	 * @param c
	 *            Component to get parent Window for
	 * @return The window which contains the given component.
	 */
	public static Window findWindow(final Component c) {
		if (c == null) {
			return null;
		} else if (c instanceof Window) {
			return (Window) c;
		} else if (c instanceof JPopupMenu) {
			return findWindow(((JPopupMenu) c).getInvoker());
		} else {
			return findWindow(c.getParent());
		}
	}

	/**
	 * Asks the user for permission to delete the specified file or directory.
	 * 
	 * @param file
	 *            The file or directory to delete.
	 */
	public static void showDeletePreviousFileDialog(final File file) {
		final String fileType = file.isDirectory() ? "directory" : "file";

		try {
			final int index = Util
					.showOptionDialog("Found plugin "
							+ fileType
							+ " from a previous Jindent version:\n\n"
							+ file.getAbsolutePath()
							+ "\n\nTo ensure a proper installation of the new Jindent plugin it is necessary to delete all\n"
							+ "obsolete plugin files from previous Jindent versions.", new String[] { "delete", "keep" },
							JOptionPane.QUESTION_MESSAGE);

			// Index 0 is "delete"; any other choice keeps the file.
			if (index == 0) {
				if (file.isDirectory()) {
					if (!deleteDir(file)) {
						Util.showMessage("Was not able to delete directory:\n\n" + file.getAbsolutePath(),
								JOptionPane.ERROR_MESSAGE);
					}
				} else {
					if (!file.delete()) {
						Util.showMessage("Was not able to delete file:\n\n" + file.getAbsolutePath(),
								JOptionPane.ERROR_MESSAGE);
					}
				}
			}
		} catch (final UserCanceledException e) {
			// Cancelling is treated like "keep", so nothing is deleted.
			return;
		}
	}

	/**
	 * Convenience method for deleting a directory and all it's contents.
	 * 
	 * @param dir
	 *            The directory to delete.
	 * @return <code>true</code> if the file or directory was deleted.
	 */
	public static boolean deleteDir(final File dir) {
		// A plain file skips this block and is deleted directly.
		if (dir.isDirectory()) {
			final String[] children = dir.list();
			// list() returns null on an I/O error; the delete below then fails on the non-empty
			// directory.
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					final boolean success = deleteDir(new File(dir, children[i]));
					// Stops at the first failure, so children deleted before it stay deleted.
					if (!success) {
						return false;
					}
				}
			}
		}
		// The directory is now empty so delete it.
		return dir.delete();
	}
}
