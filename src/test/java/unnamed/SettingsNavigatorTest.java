package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.net.Uri;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.mine.AboutAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The second shell's about page opens the user agreement (AppState's address) in the browser. */
@RunWith(RobolectricTestRunner.class)
public class SettingsNavigatorTest {

    @After
    public void clearAddress() {
        AppState.serviceUrl = "";
    }

    @Test
    public void agreementRowOpensItsAddressInTheBrowser() {
        AboutAct page = Robolectric.buildActivity(AboutAct.class).setup().get();
        installBrowser(page);

        page.findViewById(R.id.rlAboutUserAgreement).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());

        AppState.serviceUrl = "https://example.com/agreement";
        page.findViewById(R.id.rlAboutUserAgreement).performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/agreement"), opened.getData());
    }

    /** A browser that opens https addresses, as a device has. */
    public static void installBrowser(android.content.Context context) {
        IntentFilter browsable = new IntentFilter(Intent.ACTION_VIEW);
        browsable.addCategory(Intent.CATEGORY_DEFAULT);
        browsable.addDataScheme("https");
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, browsable);
    }
}
