/*
 * Drives the main screen through Robolectric and checks what each user action produces: an empty
 * history table on start, cleanup of a pasted number, input checks and a delayed WhatsApp link on
 * send, and the intents fired by the share and rating menu items. setUp gives each test a freshly
 * set-up activity. Timed work runs only when a test idles the main looper by hand.
 */
package com.brararo.chatwalangsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Store link prefix, so only the start of each shared link is compared.
     */
    private static final String TOKO = "https://play.google.com/store/apps/details?id=";

    private MainActivity activity;
    private EditText etNomor, etPesan;

    @Before
    public void setUp()
    {
        // setup() takes the activity through create, start and resume, so the layout is inflated
        // before the fields are looked up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        etNomor = activity.findViewById(R.id.et_nomor_tujuan);
        etPesan = activity.findViewById(R.id.et_isi_pesan);
    }

    @Test
    public void openShowsLayoutMenuAndCreatesTable()
    {
        assertTrue(activity.findViewById(R.id.adView).isShown());
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertEquals(5, menu.size());
        // The query fails if the riwayat table with these three columns was never created, and a
        // fresh test starts with zero rows.
        SQLiteDatabase database = activity.openOrCreateDatabase("database_riwayat", Context.MODE_PRIVATE, null);
        Cursor cursor = database.rawQuery("SELECT nomor, pesan, tanggal FROM riwayat", null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void pasteDropsDashesAndSpacesAndTurnsLeadingZeroIntoCountryCode()
    {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Pasting 0812-3456 789 drops the dash and space to give 08123456789, then the leading 0
        // becomes +62, giving +628123456789.
        clipboard.setPrimaryClip(ClipData.newPlainText("nomor", "0812-3456 789"));
        activity.findViewById(R.id.iv_paste).performClick();
        assertEquals("+628123456789", etNomor.getText().toString());

        // With an empty clipboard, the click must leave the number already typed untouched.
        clipboard.clearPrimaryClip();
        etNomor.setText("08111");
        activity.findViewById(R.id.iv_paste).performClick();
        assertEquals("08111", etNomor.getText().toString());
    }

    @Test
    public void sendNeedsNumberAndMessage()
    {
        // With both fields empty, the number is checked first, so only its error is asserted.
        activity.findViewById(R.id.btn_kirim).performClick();
        assertEquals("Harap masukkan nomor", etNomor.getError().toString());

        etNomor.setText("08123");
        activity.findViewById(R.id.btn_kirim).performClick();
        assertEquals("Harap masukkan pesan", etPesan.getError().toString());

        // Idling past the send delay shows that a failed check schedules no launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sendOpensWhatsAppAfterThreeSeconds()
    {
        etNomor.setText("08123456789");
        etPesan.setText("Halo, apa kabar?");
        activity.findViewById(R.id.btn_kirim).performClick();

        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Memproses pesan..", ((ShadowProgressDialog) shadowOf(dialog)).getMessage().toString());
        // At 1 ms short of three seconds nothing has started, and the next millisecond crosses the
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The number is normalised as when pasting, and the text is percent-encoded: a comma
        // becomes %2C, a space %20 and a question mark %3F.
        assertEquals("https://api.whatsapp.com/send?phone=+628123456789&text=Halo%2C%20apa%20kabar%3F",
                intent.getDataString());
    }

    @Test
    public void shareToWhatsAppSendsStoreLinkToItsPackage()
    {
        // A plain send intent carrying the store link goes straight to the WhatsApp package.
        shadowOf(activity).clickMenuItem(R.id.bagikan_wa);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.whatsapp", intent.getPackage());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).startsWith(TOKO));
    }

    @Test
    public void shareToFacebookUsesAppWhenInstalledElseWebSharer()
    {
        // With no Facebook handler registered, the share opens the web sharer with the store link
        // as its u parameter.
        shadowOf(activity).clickMenuItem(R.id.bagikan_fb);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("https://www.facebook.com/sharer/sharer.php?u=" + TOKO));

        ResolveInfo facebook = new ResolveInfo();
        facebook.activityInfo = new ActivityInfo();
        facebook.activityInfo.packageName = "com.facebook.katana";
        facebook.activityInfo.name = "ShareActivity";
        // Registering a plain-text ACTION_SEND handler from the Facebook package makes the next
        // click send to that package instead.
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
        shadowOf(activity).clickMenuItem(R.id.bagikan_fb);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("com.facebook.katana", intent.getPackage());
    }

    @Test
    public void ratingOpensOwnStorePage()
    {
        shadowOf(activity).clickMenuItem(R.id.rating);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The whole link is compared: http scheme, with this app's own package as the id.
        assertEquals("http://play.google.com/store/apps/details?id=com.brararo.chatwalangsung", intent.getDataString());
    }
}
