/*
 * Shows the selection screen in a frame with Next and Cancel. Next runs the install action on its
 * own thread only when the screen's next() accepts, disabling the frame meanwhile; the process
 * then exits with 0, or with 1 when the user cancels.
 */
package jindent.install4j.installer;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.UserCanceledException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jindent.install4j.actions.PluginInstallAction;
import jindent.install4j.customscreens.PluginSelectionScreen;

/**
 * Stand-in for the install4j installer's part: shows the plug-in's PluginSelectionScreen with Next and Cancel,
 * then runs PluginInstallAction with what the screen chose.
 * Usage: Installer &lt;Jindent installation folder&gt; &lt;media name, such as jindent_4_0_5_linux&gt;
 *
 */
public class Installer {
  public static void main(String[] args) {
    final InstallerContext      context = InstallerContextStandIn.create(new File(args[0]), args[1]);
    final PluginSelectionScreen screen = new PluginSelectionScreen();
    screen.setInstallerContext(context);

    SwingUtilities.invokeLater(
      new Runnable() {
        public void run() {
          final JFrame frame = new JFrame(screen.getTitle());
          frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
          frame.getContentPane().add(new JLabel(screen.getSubTitle()), BorderLayout.NORTH);
          frame.getContentPane().add(screen.createComponent(), BorderLayout.CENTER);

          JPanel  buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
          JButton next = new JButton("Next");
          JButton cancel = new JButton("Cancel");
          buttons.add(next);
          buttons.add(cancel);
          frame.getContentPane().add(buttons, BorderLayout.SOUTH);

          next.addActionListener(
            new ActionListener() {
              public void actionPerformed(ActionEvent ae) {
                if (screen.next()) {
                  frame.setEnabled(false);
                  new Thread() {
                    public void run() {
                      try {
                        new PluginInstallAction().install(context);
                      } catch (UserCanceledException e) {
                        System.out.println("Installation canceled.");
                        System.exit(1);
                      }
                      System.out.println("Installation finished.");
                      System.exit(0);
                    }
                  }.start();
                }
              }
            });
          cancel.addActionListener(
            new ActionListener() {
              public void actionPerformed(ActionEvent ae) {
                System.exit(0);
              }
            });

          frame.pack();
          frame.setVisible(true);
        }
      });
  }
}
