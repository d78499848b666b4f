package it.brilavex.masterbrain;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Path db = Paths.get("/data/data/it.brilavex.masterbrain/databases/question.db");

    String start() {
        android.webkit.WebView view = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(100);
        return Shadows.shadowOf(view).getLastLoadedUrl();
    }

    @After
    public void clean() {
        for (Path p = db; p.getParent() != null; p = p.getParent()) p.toFile().delete();
    }

    @Test
    public void startCopiesDatabaseOnce() throws Exception {
        Files.createDirectories(db.getParent().getParent());
        start();
        assertArrayEquals(Files.readAllBytes(Paths.get("src/main/assets/question.db")), Files.readAllBytes(db));
        Files.write(db, new byte[] {1});
        start();
        assertArrayEquals(new byte[] {1}, Files.readAllBytes(db));
    }

    @Test
    public void startLoadsLaunchPageWhenCopyFails() {
        assertEquals("https://localhost/index.html", start());
        assertFalse(Files.exists(db));
    }
}
