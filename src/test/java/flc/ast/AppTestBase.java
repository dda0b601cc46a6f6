/*
 * Gives every app test the same setup and teardown. Before each test it takes the application,
 * initialises utilcode with it and starts a local ResApiServer. After each test it stops the
 * server and tears Glide down so no loads or caches carry over. Subclasses also get a polling
 * helper for work that finishes on other threads, and helpers that read visible text from toasts
 * and views.
 */
package flc.ast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import resapi.ResApiServer;

/** Runs each test with the resource API stand-in up on loopback and utilcode set up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Application app;
    protected ResApiServer server;

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        server = ResApiServer.start();
    }

    @After
    public void tearDownApp() {
        server.stop();
        // Glide keeps one process-wide instance; tearing it down makes the next test build a new
        // one.
        Glide.tearDown();
    }

    /** Lets background threads work and runs the main looper until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls at most 200 times with 25 ms sleeps, about five seconds plus looper work, before
        // failing.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met");
    }

    /** The text of utilcode's latest toast, which carries a custom view. */
    protected static String latestToast() {
        // texts() returns a list, so the result reads like [message], not the bare message.
        return ShadowToast.getLatestToast() == null ? null : texts(ShadowToast.getLatestToast().getView()).toString();
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Only text views check visibility; the children of a hidden group are still walked, depth
        // first in child order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
