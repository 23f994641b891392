/*
 * Checks the history screen end to end. Messages sent from the main screen appear newest first
 * with their number, text and today's date, and picking one refills the main screen's fields. A
 * second test confirms that the up arrow closes the screen. The intent the main activity fires is
 * captured, used to build the history activity, and its result is handed back with receiveResult.
 */
package com.brararo.chatwalangsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RiwayatActivityTest
{
    @Test
    public void historyShowsSentMessagesNewestFirstAndGivesOneBack()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText etNomor = main.findViewById(R.id.et_nomor_tujuan);
        EditText etPesan = main.findViewById(R.id.et_isi_pesan);
        // No looper idling happens before the history is read, so each click must record its entry
        // at once rather than after the send delay.
        for (String[] kiriman : new String[][]{{"0811", "pertama"}, {"0822", "kedua"}})
        {
            etNomor.setText(kiriman[0]);
            etPesan.setText(kiriman[1]);
            main.findViewById(R.id.btn_kirim).performClick();
        }
        main.findViewById(R.id.btn_riwayat).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(RiwayatActivity.class.getName(), started.getComponent().getClassName());

        // The same captured intent builds the history screen and later pairs with its result in
        // receiveResult.
        RiwayatActivity riwayat = Robolectric.buildActivity(RiwayatActivity.class, started).setup().get();
        assertEquals("Riwayat", riwayat.getActionBar().getTitle().toString());
        assertTrue((riwayat.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        ListView listView = riwayat.findViewById(R.id.lv_riwayat);
        // Two sends give two rows, and position 0 holds the later one, 0822. Numbers are stored as
        // typed, without +62.
        assertEquals(2, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("0822", ((TextView) row.findViewById(R.id.tv_nomor)).getText().toString());
        assertEquals("kedua", ((TextView) row.findViewById(R.id.tv_pesan)).getText().toString());
        // The date column shows today in dd-MM-yyyy form.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
                ((TextView) row.findViewById(R.id.tv_tanggal)).getText().toString());
        row = listView.getAdapter().getView(1, null, listView);
        assertEquals("0811", ((TextView) row.findViewById(R.id.tv_nomor)).getText().toString());

        // Clicking position 1, the older 0811 entry, finishes with RESULT_OK. Feeding that result
        // back refills both main fields.
        shadowOf(listView).performItemClick(1);
        assertTrue(riwayat.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(riwayat).getResultCode());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowOf(riwayat).getResultIntent());
        assertEquals("0811", etNomor.getText().toString());
        assertEquals("pertama", etPesan.getText().toString());
    }

    @Test
    public void upArrowClosesHistory()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_riwayat).performClick();
        RiwayatActivity riwayat = Robolectric.buildActivity(RiwayatActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The up arrow arrives as the android.R.id.home item, which must finish the screen.
        shadowOf(riwayat).clickMenuItem(android.R.id.home);
        assertTrue(riwayat.isFinishing());
    }
}
