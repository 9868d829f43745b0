package store.logastech.logas.logas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.RegisterActivity;

/**
 * The start command (see README): starts the backend stand-in, launches the launcher activity
 * under Robolectric pointed at it, prints the texts of the first screen and saves a screenshot
 * to target/first-screen.png. Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Host.start();
        System.out.println("Backend stand-in: " + Host.backend);
        Activity screen = Host.follow(Robolectric.buildActivity(LandingScreen.class).setup().get(), RegisterActivity.class);
        Host.waitFor("first screen", () -> screen.findViewById(R.id.get_started_tv) != null);
        View root = screen.getWindow().getDecorView();
        System.out.println("First screen (" + screen.getClass().getSimpleName() + ") shows:\n" + Host.text(root));
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
