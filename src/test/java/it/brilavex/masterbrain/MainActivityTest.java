/*
 * Launches MainActivity under Robolectric and reads the URL its WebView with id 100 last loaded,
 * checking that the bundled question database reaches app storage without overwriting an existing
 * copy.
 */
package it.brilavex.masterbrain;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Path db = Paths.get("/data/data/it.brilavex.masterbrain/databases/question.db");

    String start() {
        return Shadows.shadowOf((android.webkit.WebView) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(100)).getLastLoadedUrl();
    }

    @After
    public void clean() {
        // Deletes the database, then each parent directory in turn, stopping before the root.
        for (Path p = db; p.getParent() != null; p = p.getParent()) p.toFile().delete();
    }

    @Test
    public void startCopiesDatabaseOnce() throws Exception {
        db.getParent().getParent().toFile().mkdirs();
        for (String size : new String[] {"1000:", "unlimited:"}) {
            // $PPID is the parent of sh, the test JVM, so its file-size limit is first 1000, then
            // unlimited.
            assertEquals(0, new ProcessBuilder("sh", "-c", "prlimit -p $PPID --fsize=" + size).start().waitFor());
            assertEquals("https://localhost/index.html", start());
        }
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/question.db")), Files.readAllBytes(db));
        // A one-byte file that survives the next start shows no second copy.
        Files.write(db, new byte[] {1});
        start();
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(db));
    }
}
