package com.evravio.navigation.enjoy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Run the app" from the command line: not matched by surefire's default includes, so only runs with
 * {@code mvn -q test -Dtest=RunApp [-Dactivity=com.evravio.navigation.enjoy.activity.MineActivity]}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
  @Test
  public void run() throws Exception {
    String name = System.getProperty("activity", "com.evravio.navigation.enjoy.activity.MainActivity");
    @SuppressWarnings("unchecked")
    Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
    Activity a = Robolectric.buildActivity(cls).setup().visible().get();
    View root = a.getWindow().getDecorView();
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 480, 800);
    dump(root, "");
    Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    File out = new File("target/run-app.png");
    try (FileOutputStream os = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("RunApp: " + name + " started, screenshot " + out.getAbsolutePath());
  }

  private static void dump(View v, String indent) {
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }

  /** main() for exec:java / plain java: hands the class to JUnit, which starts the Robolectric runner. */
  public static void main(String[] args) {
    Result r = JUnitCore.runClasses(RunApp.class);
    r.getFailures().forEach(f -> System.out.println(f.getTrace()));
    System.out.println("RunApp: " + (r.wasSuccessful() ? "OK" : "FAILED"));
    // Robolectric leaves a non-daemon "main looper" thread behind, on which exec:java would wait forever:
    // exit explicitly (under exec:java this ends Maven's JVM with this status, after the output above)
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
