package jindent.install4j.installer;

import com.install4j.api.context.InstallerContext;
import com.install4j.api.context.ProgressInterface;
import com.install4j.runtime.installer.helper.InstallerUtil;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

/**
 * Stand-in for the InstallerContext (and its ProgressInterface) that the install4j installer hands to the
 * plug-in's screen and action; the installer itself cannot be had here. It holds only the members that the
 * plug-in calls, doing their work for real; any other call fails with the method's name.
 *
 */
public class InstallerContextStandIn
  implements InvocationHandler {
  //~ Instance fields --------------------------------------------------------------------------------------------------

  private HashMap variables = new HashMap();
  private File    installationDirectory;
  private String  mediaName;

  //~ Constructors -----------------------------------------------------------------------------------------------------

  private InstallerContextStandIn(File installationDirectory, String mediaName) {
    this.installationDirectory = installationDirectory;
    this.mediaName = mediaName;
  }

  //~ Methods ----------------------------------------------------------------------------------------------------------

  /**
   * Creates the context. Where there is no display, install4j's runtime runs in its console mode, as an
   * installer started with -c does.
   *
   * @param installationDirectory The Jindent installation folder
   * @param mediaName The installer's media name, such as "jindent_4_0_5_linux"
   * @return The context
   */
  public static InstallerContext create(File installationDirectory, String mediaName) {
    if (GraphicsEnvironment.isHeadless()) {
      InstallerUtil.setConsole(true);
    }
    return (InstallerContext)proxy(InstallerContext.class, new InstallerContextStandIn(installationDirectory, mediaName));
  }

  private static Object proxy(Class type, InvocationHandler handler) {
    return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
  }

  public Object invoke(Object proxy, Method method, Object[] args) {
    String name = method.getName();

    if (name.equals("getVariable")) {
      return variables.get(args[0]);
    } else if (name.equals("setVariable")) {
      variables.put(args[0], args[1]);
      return null;
    } else if (name.equals("getInstallationDirectory")) {
      return installationDirectory;
    } else if (name.equals("getMediaName")) {
      return mediaName;
    } else if (name.equals("getProgressInterface")) {
      return proxy(ProgressInterface.class, this);
    } else if (name.equals("setStatusMessage") || name.equals("setDetailMessage")) {
      System.out.println(args[0]);
      return null;
    } else if (name.equals("setPercentCompleted")) {
      System.out.println(args[0] + "%");
      return null;
    } else if (name.equals("installFile") && (args.length == 3)) {
      return Boolean.valueOf(installFile((File)args[0], (File)args[1]));
    }
    throw new UnsupportedOperationException(name);
  }

  private boolean installFile(File source, File target) {
    try {
      target.getParentFile().mkdirs();
      Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return true;
    } catch (IOException e) {
      return false;
    }
  }
}
