/*
 * The start command (README, "Start the app"): runs the stand-in server and the app under
 * Robolectric as a phone starts it, from the launcher intent to MainActivity, and saves a PNG of
 * each screen it reaches under target/screens/. Its name matches none of surefire's default test
 * patterns, so `mvn test` leaves it out; run it with `mvn -q test -Dtest=StartApp`.
 * The first start is a first run: start page, guide pages, Enter, then the main screen and its
 * four tabs. The second start is an ordinary one: the timed start page, then the main screen.
 */
package mbserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorderel.mbapp.ServerTestBase;
import com.lorderel.mbappa.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestBase {
    private final File dir = new File("target/screens");

    @Test
    public void start() throws Exception {
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();

        Activity splash = launch(app);
        save(splash, "1-start-page");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager guide = (ViewPager) splash.findViewById(R.id.vp_splash);
        // Picasso loads the guide's images off the main thread
        waitFor("the guide's first image", () -> guide.getChildCount() > 0 && ((ImageView) guide.getChildAt(0)).getDrawable() != null);
        save(splash, "2-guide");
        guide.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        save(splash, "3-guide-last-page");
        splash.findViewById(R.id.btn_enter).performClick();
        Activity main = next(app);
        waitFor("the index tab filled", () -> ((TextView) main.findViewById(R.id.tv_product_1)).length() > 0);
        save(main, "4-main-index");
        String[] tabs = {"wiki", "demand", "mine"};
        int[] ids = {R.id.wiki_layout, R.id.demand_layout, R.id.mine_layout};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(ids[i]).performClick();
            save(main, (5 + i) + "-main-" + tabs[i]);
        }

        Activity again = launch(app);
        save(again, "8-start-page-timed");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main2 = next(app);
        waitFor("the index tab filled", () -> ((TextView) main2.findViewById(R.id.tv_product_1)).length() > 0);
        save(main2, "9-main-index");
    }

    /** Starts what the launcher intent names, as the phone's launcher does. */
    private Activity launch(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    private Activity next(Application app) throws Exception {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("a screen was started", intent != null);
        return start(intent);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        State.log("screen " + c.getSimpleName());
        return a;
    }

    private void save(Activity a, String name) throws Exception {
        // lets Picasso's fade-in end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View v = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        State.log("saved " + f);
    }
}
