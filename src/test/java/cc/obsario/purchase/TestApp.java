/*
 * Application class for Robolectric: puts SoLoader into test mode, then runs the app's usual
 * start-up, which starts Fresco.
 */
package cc.obsario.purchase;

import com.facebook.soloader.SoLoader;

/**
 * The app as Robolectric hosts it: SoLoader has no native library folder here, so it is put in
 * test mode before Fresco starts.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
