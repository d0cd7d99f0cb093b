/*
 * Before JUnit looks for tests, boots the host and makes its loader the thread's context loader; a
 * failed boot aborts the session.
 */
package host;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Boots the stand-in host before JUnit finds the tests, so that they load and run in its class loader. */
public class HostSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Host.boot());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
