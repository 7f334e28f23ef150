/*
 * Starts MainActivity under Robolectric with native graphics, so the real start-up path runs and
 * can be drawn without a device. It pumps the main looper for about two seconds, so that work
 * posted during start-up has run before anything is read. It then prints the title and the
 * fragment in the R.id.fargment container, draws the whole decor view into a bitmap and writes
 * that bitmap out as a PNG.
 */
package fenvolor.com.frontelevationtrnce3;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import fenvolor.com.frontelevationtrnce3.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app with the data in stubs/data (mvn test -Dtest=StartApp), lets it
 * settle, prints the title and the shown screen and saves a screenshot as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sleeping between idles lets work on other threads post to the main looper, since idle()
        // runs only what is already queued.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Screen: " + activity.getFragmentManager().findFragmentById(R.id.fargment));
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        FileOutputStream outputStream = new FileOutputStream("target/start.png");
        // PNG is lossless, so the quality value of 100 is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.close();
        System.out.println("Screenshot: target/start.png");
    }
}
