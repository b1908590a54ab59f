/*
 * Robolectric tests of resource wiring: every generated R id must resolve to its package-qualified
 * name, each raw resource must start with the int 0x00010000, and the manifest must name app_name
 * and AppTheme. The launcher must be MainActivity, declared with the splash theme but no longer
 * drawing the splash background once created.
 */
package com.dalvaren.hrms;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.res.Resources;
import java.io.DataInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Returns windowBackground as a resource id, or 0 when the attribute is not a reference.
   */
  private static int windowBackground(Resources.Theme theme) {
    return theme.obtainStyledAttributes(new int[] {android.R.attr.windowBackground}).getResourceId(0, 0);
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (var type : R.class.getClasses()) {
      for (var field : type.getFields()) {
        int id = field.getInt(null);
        // Style fields use underscores where resource names use dots, so Theme_App_SplashScreen
        // becomes Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        assertEquals("com.dalvaren.hrms:" + type.getSimpleName() + "/" + name, app.getResources().getResourceName(id));
        if (type == R.raw.class) {
          // readInt reads the first four bytes big-endian; the resource name serves as the failure
          // message.
          assertEquals(name, 0x00010000, new DataInputStream(app.getResources().openRawResource(id)).readInt());
        }
      }
    }
    assertEquals(R.string.app_name, app.getApplicationInfo().labelRes);
    assertEquals(R.style.AppTheme, app.getApplicationInfo().theme);
    app.setTheme(R.style.Theme_App_SplashScreen);
    assertEquals(R.drawable.splashscreen, windowBackground(app.getTheme()));
  }

  @Test
  public void launcherOpensWithSplashThenRunsWithAppTheme() throws Exception {
    var launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    var info = app.getPackageManager().getActivityInfo(launch.getComponent(), 0);
    assertEquals(MainActivity.class.getName(), info.name);
    assertEquals(R.style.Theme_App_SplashScreen, info.theme);
    var activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    // MainActivity.onCreate sets AppTheme before super.onCreate, replacing the manifest's splash
    // theme.
    assertNotEquals(R.drawable.splashscreen, windowBackground(activity.getTheme()));
  }
}
