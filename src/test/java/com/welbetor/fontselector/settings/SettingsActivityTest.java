/*
 * Robolectric tests open SettingsActivity the way a user does, through MainActivity's gear icon,
 * and then check its five lists. The tests cover the teen-mode and personalization switches, which
 * persist through EEConfig, and the personalization state passed to the ad SDK. They also cover
 * the policy screens, the store, mail, SMS and web intents, and rows whose target app is missing.
 * row treats the child index as the row position, and the lists hold only one to three rows.
 */
package com.welbetor.fontselector.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.comm.managers.setting.GlobalSetting;
import com.welbetor.fontselector.MainActivity;
import com.welbetor.fontselector.R;
import com.welbetor.fontselector.shared.EEConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity activity;

    /** Opens the settings from MainActivity's gear, as a person does. */
    @Before
    public void openSettings() {
        // Consent is stored first, so MainActivity shows no dialog that would cover the gear.
        EEConfig.shared().setIsPrivacyDone(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settings_imageview).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Runs queued work, so every list has bound its rows before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int list, int position) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row and returns the intent that it started. */
    private Intent tap(int list, int position) {
        row(list, position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private Switch toggle(int list) {
        Switch aSwitch = row(list, 0).findViewById(R.id.state_switch);
        aSwitch.performClick();
        return aSwitch;
    }

    @Test
    public void showsFiveListsUnderTheirHeadingsAndBackCloses() {
        int[] labels = {R.id.protection_of_minors_text_label, R.id.personalized_text_label, R.id.policy_text_label,
                R.id.about_text_label, R.id.contact_text_label};
        int[] titles = {R.string.k_protection_of_minors, R.string.k_privacy_settings, R.string.k_policy,
                R.string.k_about, R.string.k_contact_us};
        int[] lists = {R.id.protection_of_minors_recycler_view, R.id.personalized_recycler_view,
                R.id.policy_recycler_view, R.id.about_recycler_view, R.id.contact_recycler_view};
        // One row under minors, one under personalization, two under policy, two under about and
        // three under contact.
        int[] sizes = {1, 1, 2, 2, 3};
        for (int i = 0; i < lists.length; i++) {
            assertEquals(activity.getString(titles[i]), text(labels[i]));
            assertEquals(sizes[i], ((RecyclerView) activity.findViewById(lists[i])).getChildCount());
        }
        assertEquals(activity.getString(R.string.k_version_update),
                ((TextView) row(R.id.about_recycler_view, 1).findViewById(R.id.text_label)).getText().toString());
        activity.findViewById(R.id.back_label).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void teenModeSwitchIsStoredAndGreetsOnlyWhenSwitchedOn() {
        assertFalse(((Switch) row(R.id.protection_of_minors_recycler_view, 0).findViewById(R.id.state_switch)).isChecked());
        toggle(R.id.protection_of_minors_recycler_view);
        // Reloads from storage to show the switch was saved, not only set in memory.
        EEConfig.shared().start(activity);
        assertTrue(EEConfig.shared().isTeenMode);
        assertEquals(activity.getString(R.string.k_wishing_every_child_a_bright_future), ShadowToast.getTextOfLatestToast());
        toggle(R.id.protection_of_minors_recycler_view);
        EEConfig.shared().start(activity);
        assertFalse(EEConfig.shared().isTeenMode);
        // Two toggles leave one toast, so switching off shows none.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void personalizedSwitchIsStoredAndHandedToTheAdSdk() {
        Switch aSwitch = toggle(R.id.personalized_recycler_view);
        // Personalization starts on, so one tap turns it off.
        assertFalse(aSwitch.isChecked());
        EEConfig.shared().start(activity);
        assertFalse(EEConfig.shared().isPersonalized);
        // The SDK reads 1 while personalization is off and 0 while it is on.
        assertEquals(1, GlobalSetting.getPersonalizedState());
        toggle(R.id.personalized_recycler_view);
        // No reload here: the setter has already updated the shared field.
        assertTrue(EEConfig.shared().isPersonalized);
        assertEquals(0, GlobalSetting.getPersonalizedState());
    }

    @Test
    public void policyRowsOpenScreensWithTitleAndText() {
        // Policy row 0 opens the user agreement and row 1 opens the privacy screen.
        List<Class<? extends AppCompatActivity>> screens = Arrays.asList(UserAgreementActivity.class, PrivacyActivity.class);
        int[] titles = {R.string.k_user_agreement, R.string.k_privacy};
        for (int i = 0; i < 2; i++) {
            Intent intent = tap(R.id.policy_recycler_view, i);
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            AppCompatActivity screen = Robolectric.buildActivity(screens.get(i), intent).setup().get();
            String title = screen.getString(titles[i]);
            assertEquals(title, ((TextView) screen.findViewById(R.id.title_label)).getText().toString());
            String content = ((TextView) screen.findViewById(R.id.content_textView)).getText().toString();
            // The text must begin with the app name in title brackets and include a fixed section
            // heading.
            assertTrue(content.startsWith("《" + screen.getString(R.string.k_application_name)));
            assertTrue(content.contains("六、通知和修订"));
            // Uses the back image on one screen and the back label on the other, so both close
            // controls are tested.
            screen.findViewById(i == 0 ? R.id.back_image_view : R.id.back_label).performClick();
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void aboutRowsOpenTheStorePage() {
        // Both about rows must open the same store page.
        for (int i = 0; i < 2; i++) {
            Intent intent = tap(R.id.about_recycler_view, i);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("market://details?id=com.welbetor.fontselector", intent.getDataString());
        }
    }

    @Test
    public void contactRowsStartMailMessageAndWebsite() throws Exception {
        // The subject is the app name followed by a version suffix.
        String version = activity.getString(R.string.k_application_name) + " v2.4.0";
        Intent chooser = tap(R.id.contact_recycler_view, 0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // A mail app takes mailto: addresses and shares of plain text.
        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        packageManager.addActivityIfNotPresent(mail);
        IntentFilter sendTo = new IntentFilter(Intent.ACTION_SENDTO);
        sendTo.addDataScheme("mailto");
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        for (IntentFilter filter : new IntentFilter[]{sendTo, send}) {
            // MATCH_DEFAULT_ONLY resolves only filters that include CATEGORY_DEFAULT.
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            packageManager.addIntentFilterForActivity(mail, filter);
        }
        assertEquals(mail, activity.getPackageManager().queryIntentActivities(email, PackageManager.MATCH_DEFAULT_ONLY)
                .get(0).activityInfo.getComponentName());
        assertArrayEquals(new String[]{"support@vendor.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(version, email.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent sms = tap(R.id.contact_recycler_view, 1);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto", sms.getData().getScheme());
        // The SMS body is the same text followed by a newline.
        assertEquals(version + "\n", sms.getStringExtra("sms_body"));

        Intent web = tap(R.id.contact_recycler_view, 2);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://vendor.example", web.getDataString());
    }

    @Test
    public void rowsWhoseAppIsMissingLeaveTheScreenOpen() {
        // With this check on, a start that no activity can handle throws. The taps below must
        // still leave the screen open.
        shadowOf(activity.getApplication()).checkActivities(true);
        row(R.id.about_recycler_view, 0).performClick();
        row(R.id.contact_recycler_view, 1).performClick();
        row(R.id.contact_recycler_view, 2).performClick();
        assertFalse(activity.isFinishing());
    }
}
