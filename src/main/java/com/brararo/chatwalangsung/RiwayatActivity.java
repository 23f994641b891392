/*
 * Lists the saved send history newest first and returns the tapped entry to the caller. onCreate
 * sets up ads and the action bar, then must initialise listView and the riwayat list and open
 * database_riwayat before loadRiwayat fills them. Tapping a row sends its number and message back
 * as extras named nomor and pesan with RESULT_OK, which MainActivity.onActivityResult copies into
 * its fields.
 */
package com.brararo.chatwalangsung;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class RiwayatActivity extends AppCompatActivity
{
    SQLiteDatabase database;
    ListView listView;
    /**
     * Filled in the same order as the list rows, so the click position i indexes it directly.
     */
    ArrayList<HistoryEntry> riwayat;
    RiwayatAdapter adapter;
    InterstitialAd interstitialAd;

    private void loadRiwayat(){
        // Reads columns by index, relying on the id, nomor, pesan, tanggal order from
        // MainActivity.createTable; the table is never created here. An empty table skips the loop
        // and shows an empty list.
        Cursor cursor = database.rawQuery("SELECT * FROM riwayat ORDER BY id DESC", null);
        if (cursor.moveToFirst()){
            do{

                HistoryEntry entry = new HistoryEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3));
                riwayat.add(entry);

            } while (cursor.moveToNext());
        }

        cursor.close();

        adapter = new RiwayatAdapter(this, R.layout.item_riwayat, riwayat, database);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riwayat);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.key_ad_init));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


        getSupportActionBar().setTitle(R.string.riwayat);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shown as soon as the interstitial finishes loading.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();

                }
            }
        });

        listView = findViewById(R.id.lv_riwayat);
        riwayat = new ArrayList<>();

        // Same database name as MainActivity, so both see the same riwayat rows.
        database = openOrCreateDatabase("database_riwayat", MODE_PRIVATE, null);

        loadRiwayat();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                Intent intent = new Intent();
                intent.putExtra("nomor", riwayat.get(i).getNomor());
                intent.putExtra("pesan", riwayat.get(i).getPesan());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Up finishes without setResult, so the caller gets a cancelled result and keeps its
            // fields.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
