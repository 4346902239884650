/*
 * Robolectric tests drive MainActivity as a user would: the consent dialog, the font list built
 * from /system/fonts, the three tabs, selection, copying, favourites, the banner and teen mode.
 * Before each test, the favourites database is deleted. start optionally stores consent and then
 * runs the activity to the visible state. rows lays the list out so indexes match rows on screen.
 * fontFile maps a view's typeface back to a font file, so that names shown on screen can be
 * checked against TTFParser's reading of the same file.
 */
package com.welbetor.fontselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.welbetor.fontselector.settings.PrivacyActivity;
import com.welbetor.fontselector.settings.UserAgreementActivity;
import com.welbetor.fontselector.shared.EEConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The list is measured EXACTLY at this height, so it takes the full height whatever its
     * content.
     */
    private static final int TALL = 100000;

    @Before
    public void clearFavourites() {
        // Removes stored favourites, so stars set in one test never show up in another.
        new File("/data/data/com.welbetor.fontselector/databases/favourite.sqlite").delete();
    }

    private static MainActivity start(boolean consent) {
        if (consent) {
            EEConfig.shared().setIsPrivacyDone(true);
        }
        // setup runs create, start, resume and visible, so the returned activity is fully on
        // screen.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The rows of the list, laid out tall enough that every row is a child. */
    private static List<View> rows(MainActivity activity) {
        // Runs work queued on the main looper first, so the rows reflect the clicks and text
        // changes made just before.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.preview_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(TALL, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, TALL);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The font file of a view's typeface (Robolectric keeps its file's name). */
    private static String fontFile(TextView view) {
        // Only the last segment of the family name is kept and joined to /system/fonts. This gives
        // a path that TTFParser can open.
        return new File("/system/fonts", new File(shadowOf(view.getTypeface()).getFontDescription().getFamilyName()).getName()).getPath();
    }

    private static String fontFile(View view, int id) {
        return fontFile((TextView) view.findViewById(id));
    }

    private static int drawableId(Drawable drawable) {
        // Drawables are compared by the resource they were created from, not by instance.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static int star(View row, int id) {
        return drawableId(((ImageView) row.findViewById(id)).getDrawable());
    }

    private static String parsedName(String path) throws IOException {
        TTFParser parser = new TTFParser();
        parser.parse(path);
        return parser.getFontName();
    }

    /** Asserts that exactly the row at index is highlighted and named in the header. */
    private static void assertSelected(MainActivity activity, int index, int nameId) {
        List<View> rows = rows(activity);
        assertEquals(text(rows.get(index), nameId), text(activity.getWindow().getDecorView(), R.id.font_name_textview));
        for (int i = 0; i < rows.size(); i++) {
            // Only the selected row carries the selected border. Every other row must have the
            // plain one.
            assertEquals(i == index ? R.drawable.border_style_rounded_rect_selected : R.drawable.border_style_rounded_rect,
                    drawableId(rows.get(i).getBackground()));
        }
    }

    private static FrameLayout adContainer(MainActivity activity) {
        return activity.findViewById(R.id.ad_view_container);
    }

    @Test
    public void startsThroughTheManifestAndAsksForConsent() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        MainActivity activity = start(false);
        assertFalse(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void listsEveryParsableFontWithItsOwnTypeface() throws IOException {
        File broken = new File("/system/fonts/Broken.ttf");
        // Adds a .ttf that is not a font. The list must skip it, so the expected row count below
        // is the file count minus one.
        Files.write(broken.toPath(), "no font".getBytes());
        try {
            MainActivity activity = start(true);
            List<View> rows = rows(activity);
            // Broken.ttf matches this filter, which is why one file is subtracted.
            String[] files = new File("/system/fonts").list((dir, name) -> name.endsWith("ttf"));
            assertEquals(files.length - 1, rows.size());
            for (View row : rows) {
                String file = fontFile(row, R.id.preview_cell_textview);
                assertEquals(parsedName(file), text(row, R.id.preview_cell_detail_textview));
                assertEquals(activity.getString(R.string.k_sample), text(row, R.id.preview_cell_textview));
            }
            // At start, the first row is the selected one.
            assertEquals(text(rows.get(0), R.id.preview_cell_detail_textview),
                    text(activity.getWindow().getDecorView(), R.id.font_name_textview));
        } finally {
            broken.delete();
        }
    }

    @Test
    public void typedTextRedrawsEveryRowAndTheHeader() {
        MainActivity activity = start(true);
        EditText box = activity.findViewById(R.id.editText);
        for (String typed : new String[]{"Hello", ""}) {
            box.setText(typed);
            // An empty box falls back to the sample string in every row and in the header.
            String expected = typed.isEmpty() ? activity.getString(R.string.k_sample) : typed;
            for (View row : rows(activity)) {
                assertEquals(expected, text(row, R.id.preview_cell_textview));
            }
            assertEquals(expected, text(activity.getWindow().getDecorView(), R.id.preview_textView));
        }
    }

    @Test
    public void tappingARowInEachTabSelectsThatFontOnly() {
        MainActivity activity = start(true);
        // Stars rows 2 and 4 so that the favourites tab has two rows and index 1 exists there.
        rows(activity).get(2).findViewById(R.id.preview_cell_imageView).performClick();
        rows(activity).get(4).findViewById(R.id.preview_cell_imageView).performClick();
        // Each entry holds the tab's button, the row to tap, the view that holds its name, and the
        // view whose font the header must use. List-tab rows show the name in the same view whose
        // font is checked.
        int[][] tabs = {{R.id.preview_type_select0, 3, R.id.preview_cell_detail_textview, R.id.preview_cell_textview},
                {R.id.preview_type_select1, 1, R.id.list_cell_textview, R.id.list_cell_textview},
                {R.id.preview_type_select2, 1, R.id.preview_cell_detail_textview, R.id.preview_cell_textview}};
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            View row = rows(activity).get(tab[1]);
            row.performClick();
            assertSelected(activity, tab[1], tab[2]);
            // The header preview must be drawn in the tapped row's font file.
            assertEquals(fontFile(row, tab[3]), fontFile(activity.findViewById(R.id.preview_textView)));
        }
    }

    @Test
    public void copyPutsTheSelectedNameOnTheClipboard() {
        MainActivity activity = start(true);
        rows(activity).get(1).performClick();
        activity.findViewById(R.id.copy_imageview).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(activity.getWindow().getDecorView(), R.id.font_name_textview),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The copied text is both the header name and the tapped row's name.
        assertEquals(text(rows(activity).get(1), R.id.preview_cell_detail_textview),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.k_copied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void starTogglesAFavouriteThatSurvivesARestart() {
        MainActivity activity = start(true);
        String name = text(rows(activity).get(1), R.id.preview_cell_detail_textview);
        // Three taps give filled, empty, then filled. The database's answer must follow the icon
        // after each tap.
        for (int drawable : new int[]{R.drawable.star_fill, R.drawable.star, R.drawable.star_fill}) {
            rows(activity).get(1).findViewById(R.id.preview_cell_imageView).performClick();
            assertEquals(drawable, star(rows(activity).get(1), R.id.preview_cell_imageView));
            assertEquals(drawable == R.drawable.star_fill, new Favourite(activity).isFavourite(name));
        }
        assertEquals(R.drawable.star, star(rows(activity).get(0), R.id.preview_cell_imageView));
        // A fresh activity reads the same database, so the star must still be filled.
        MainActivity restarted = start(true);
        assertEquals(R.drawable.star_fill, star(rows(restarted).get(1), R.id.preview_cell_imageView));
        // Each lookup closes its cursor: a tap and the rebind of every row leave none open.
        int open = ShadowCloseGuard.getErrors().size();
        rows(restarted).get(1).findViewById(R.id.preview_cell_imageView).performClick();
        rows(restarted);
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void favouritesTabKeepsAFavouriteWhoseFontIsGone() {
        MainActivity activity = start(true);
        // Stores a name that matches no font file. The favourites tab must still list it, let it
        // be selected, and drop it once it is unstarred.
        new Favourite(activity).insert("Gone Sans");
        activity.findViewById(R.id.preview_type_select2).performClick();
        View row = rows(activity).get(0);
        assertEquals("Gone Sans", text(row, R.id.preview_cell_detail_textview));
        row.performClick();
        assertEquals("Gone Sans", text(activity.getWindow().getDecorView(), R.id.font_name_textview));
        rows(activity).get(0).findViewById(R.id.preview_cell_imageView).performClick();
        assertEquals(0, rows(activity).size());
    }

    @Test
    public void tabsShowTheirRowsAndOneIndicator() throws IOException {
        MainActivity activity = start(true);
        List<String> names = new ArrayList<>();
        // Stars row 3 and then row 1. The favourites tab is expected to list them in this starring
        // order, not in list order.
        for (int i : new int[]{3, 1}) {
            View row = rows(activity).get(i);
            names.add(text(row, R.id.preview_cell_detail_textview));
            row.findViewById(R.id.preview_cell_imageView).performClick();
        }
        // Starts on tab 1 and ends on tab 0, so each tab is entered from a different one.
        int[] tabs = {R.id.preview_type_select1, R.id.preview_type_select2, R.id.preview_type_select0};
        int[] indicators = {R.id.segment_select1, R.id.segment_select2, R.id.segment_select0};
        for (int t = 0; t < tabs.length; t++) {
            activity.findViewById(tabs[t]).performClick();
            for (int indicator : indicators) {
                // Only the current tab's indicator is VISIBLE. The others are INVISIBLE rather
                // than GONE.
                assertEquals(indicator == indicators[t] ? View.VISIBLE : View.INVISIBLE,
                        activity.findViewById(indicator).getVisibility());
            }
            List<View> rows = rows(activity);
            if (tabs[t] == R.id.preview_type_select1) {
                for (View row : rows) {
                    // In the list tab, each row shows the font's own name, drawn in that font.
                    assertEquals(parsedName(fontFile(row, R.id.list_cell_textview)), text(row, R.id.list_cell_textview));
                }
                // Row 3 was starred in the preview tab, so the list tab shares the preview tab's
                // row order.
                assertEquals(R.drawable.star_fill, star(rows.get(3), R.id.list_cell_imageView));
                assertEquals(R.drawable.star, star(rows.get(0), R.id.list_cell_imageView));
            } else if (tabs[t] == R.id.preview_type_select2) {
                List<String> shown = new ArrayList<>();
                for (View row : rows) {
                    shown.add(text(row, R.id.preview_cell_detail_textview));
                }
                assertEquals(names, shown);
                // Unstarring the first favourite, the font from row 3, leaves only the font from
                // row 1.
                rows.get(0).findViewById(R.id.preview_cell_imageView).performClick();
                assertEquals(1, rows(activity).size());
                assertEquals(names.get(1), text(rows(activity).get(0), R.id.preview_cell_detail_textview));
                assertFalse(new Favourite(activity).isFavourite(names.get(0)));
            }
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void okStoresConsentStartsTheSdkAndShowsTheBanner() {
        MainActivity activity = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog cannot be cancelled, so only its buttons close it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(GDTAdSdk.isStarted());
        View banner = adContainer(activity).getChildAt(0);
        assertTrue(banner instanceof UnifiedBannerView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Arrays.asList(640, 100, Gravity.CENTER), Arrays.asList(params.width, params.height, params.gravity));

        // Reloads the stored file to show that consent was saved, not only set in memory.
        EEConfig.shared().start(activity.getApplication());
        assertTrue(EEConfig.shared().isPrivacyDone);
        start(false);
        // With consent stored, a second start shows no new dialog, so the latest dialog is still
        // the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void consentButtonsOpenThePoliciesAndCancelCloses() {
        MainActivity activity = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.privacy_button).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees the next
        // start.
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        dialog.findViewById(R.id.agreement_button).performClick();
        assertEquals(UserAgreementActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Cancel closes the app without storing consent or adding a banner.
        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(EEConfig.shared().isPrivacyDone);
        assertEquals(0, adContainer(activity).getChildCount());
    }

    @Test
    public void teenModeRequestsNoBannerAndDropsAShownOne() {
        EEConfig.shared().setIsTeenMode(true);
        assertEquals(0, adContainer(start(true)).getChildCount());

        EEConfig.shared().setIsTeenMode(false);
        // Consent was stored by start(true) above, so only teen mode decides whether a banner
        // appears.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, adContainer(controller.get()).getChildCount());
        // The banner is removed after teen mode is switched on during a pause, so the check runs
        // on resume.
        controller.pause();
        EEConfig.shared().setIsTeenMode(true);
        controller.resume();
        assertEquals(0, adContainer(controller.get()).getChildCount());
    }
}
