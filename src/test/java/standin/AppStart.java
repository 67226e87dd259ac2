package standin;

import org.junit.Test;

/**
 * The README's start command (surefire's default run leaves it out): it prints the screen's
 * activity and visible texts and draws it to target/screen.png. {@code -Dstart=new} starts a fresh
 * install; {@code -Dstart=<phone number>} a user signed in with that number whose watch is bound.
 */
public class AppStart extends AppStartTest {

    @Test
    public void start() throws Exception {
        String start = System.getProperty("start", "new");
        show(launch("new".equals(start) ? null : start));
    }
}
