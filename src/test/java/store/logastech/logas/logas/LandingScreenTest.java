package store.logastech.logas.logas;

import static org.junit.Assert.assertNotNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import store.logastech.logas.logas.activity.LandingScreen;
import store.logastech.logas.logas.activity.MainActivity;
import store.logastech.logas.logas.activity.RegisterActivity;

/** The launcher routes a new user to login and a logged-in one to home. */
@RunWith(RobolectricTestRunner.class)
public class LandingScreenTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void newUserGoesToLogin() {
        LandingScreen landing = Robolectric.buildActivity(LandingScreen.class).setup().get();
        assertNotNull(Host.follow(landing, RegisterActivity.class));
    }

    @Test
    public void loggedInUserGoesHome() {
        Host.signIn("1", "1");
        LandingScreen landing = Robolectric.buildActivity(LandingScreen.class).setup().get();
        MainActivity main = Host.follow(landing, MainActivity.class);
        assertNotNull(main);
    }
}
