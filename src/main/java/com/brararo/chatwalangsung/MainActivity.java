/*
 * Main screen that takes a phone number and a message, records each send in the local riwayat
 * SQLite table, and then opens a send link for that number after a short delay. onCreate opens the
 * database and ensures the table exists before any listener can call saveRiwayat, then wires the
 * paste icon, the history button and the send button. The history button starts RiwayatActivity
 * with request code 1, and onActivityResult copies the picked entry's number and message back into
 * the two fields. Numbers starting with 0 are rewritten to the +62 prefix both on paste and on
 * send. The options menu shares a fixed store link to other apps or opens this app's store page.
 */
package com.brararo.chatwalangsung;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class MainActivity extends AppCompatActivity
{

    /**
     * Assigned in onCreate after the paste listener is registered; the listeners only read them
     * when clicked, by which time they are set.
     */
    EditText etNomor, etPesan;
    Button btnKirim, btnRiwayat;
    AdView adView;
    ImageView ivPaste;

    /**
     * Opened once in onCreate and used by createTable and saveRiwayat; RiwayatActivity opens the
     * same named database on its own.
     */
    SQLiteDatabase database;
    InterstitialAd interstitialAd;


    /**
     * The column order id, nomor, pesan, tanggal is relied on by RiwayatActivity.loadRiwayat,
     * which reads columns by index 0 to 3. IF NOT EXISTS lets this run on every onCreate without
     * error or loss of rows.
     */
    private void createTable(){
        database.execSQL("CREATE TABLE IF NOT EXISTS riwayat (\n" +
                "    id INTEGER NOT NULL CONSTRAINT riwayat_pk PRIMARY KEY AUTOINCREMENT,\n" +
                "    nomor varchar(200) NOT NULL,\n" +
                "    pesan varchar(200) NOT NULL,\n" +
                "    tanggal datetime NOT NULL\n" +
                ");");
    }

    /**
     * Stores the trimmed field text, not the +62-converted phone, together with today's date as
     * yyyy-MM-dd; RiwayatAdapter parses that exact pattern, so both must change together. The
     * values go in as bound arguments, so quotes in a message need no escaping.
     */
    private void saveRiwayat(){
        String nomor = etNomor.getText().toString().trim();
        String pesan = etPesan.getText().toString().trim();

        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String tanggal = sdf.format(c.getTime());

        database.execSQL("INSERT INTO riwayat \n" +
                "(nomor, pesan, tanggal)\n" +
                "VALUES \n" +
                "(?, ?, ?);", new String[]{nomor, pesan, tanggal});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, used by the history button, is handled; a cancelled pick from the
        // history screen leaves both fields unchanged.
        if (requestCode == 1){
            if (resultCode == RESULT_OK){
                etNomor.setText(data.getStringExtra("nomor"));
                etPesan.setText(data.getStringExtra("pesan"));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before createTable and before any click can reach saveRiwayat.
        database = openOrCreateDatabase("database_riwayat", MODE_PRIVATE, null);
        createTable();

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.key_ad_init));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The interstitial is shown from onAdLoaded as soon as loading finishes, so it appears
        // without any user action.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                }
            }
        });

        ivPaste = findViewById(R.id.iv_paste);
        ivPaste.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                try
                {
                    // Strips hyphens and spaces from the first clip item, e.g. 0812-345 67 becomes
                    // 081234567 and then +6281234567 below. A missing clip, an empty string or any
                    // other exception is swallowed, leaving the field as it was.
                    String s = String.valueOf(clipboardManager.getPrimaryClip().getItemAt(0).getText()).replace("-", "").replace(" ", "");
                    // A leading 0 is replaced by the +62 country code
                    if (String.valueOf(s.charAt(0)).equalsIgnoreCase("0"))
                    {
                        s = "+62" + new StringBuilder(s).deleteCharAt(0).toString();
                    }

                    etNomor.setText(s);
                } catch (Exception ex){}

            }
        });

        adView = findViewById(R.id.adView);
        AdRequest banner = new AdRequest.Builder().build();
        adView.loadAd(banner);


        etNomor = findViewById(R.id.et_nomor_tujuan);
        etPesan = findViewById(R.id.et_isi_pesan);
        btnRiwayat = findViewById(R.id.btn_riwayat);
        btnKirim = findViewById(R.id.btn_kirim);

        btnRiwayat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivityForResult(new Intent(MainActivity.this, RiwayatActivity.class), 1);
            }
        });

        btnKirim.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Checks the raw, untrimmed text, so a value of only spaces passes here although
                // saveRiwayat stores it trimmed to empty.
                if (TextUtils.isEmpty(etNomor.getText().toString()))
                {
                    etNomor.setError("Harap masukkan nomor");
                    etNomor.requestFocus();
                } else if (TextUtils.isEmpty(etPesan.getText().toString()))
                {
                    etPesan.setError("Harap masukkan pesan");
                    etPesan.requestFocus();
                } else
                {

                    String nomor = etNomor.getText().toString();
                    String phone = nomor;
                    // charAt(0) cannot throw here because the emptiness check above passed; e.g.
                    // 0812 becomes +62812, while +62812 or 812 pass through unchanged. Unlike the
                    // paste handler, hyphens and spaces are not removed here.
                    if (String.valueOf(nomor.charAt(0)).equalsIgnoreCase("0"))
                    {
                        phone = "+62" + new StringBuilder(nomor).deleteCharAt(0).toString();
                    }

                    final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                    progressDialog.setMessage("Memproses pesan..");
                    progressDialog.show();

                    // The history row is written before the delay, so it exists even if the send
                    // link is never opened.
                    saveRiwayat();
                    final String finalPhone = phone;
                    // After 3000 ms the dialog closes and the link opens; the message is read from
                    // etPesan at that moment and percent-encoded with Uri.encode, while the phone
                    // is captured as finalPhone when the button is pressed.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            progressDialog.dismiss();

                            Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + finalPhone + "&text=" + Uri.encode(etPesan.getText().toString()));
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(it);

                        }
                    }, 3000);
                }

            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each handled item falls through to return true; unknown items go to the superclass.
        switch (item.getItemId()){
            case R.id.bagikan_wa:
                // Each of these shares is pinned to one package with setPackage; if that app is
                // not installed, startActivity throws ActivityNotFoundException, which is ignored,
                // so the tap does nothing.
                Intent whatsapp = new Intent(Intent.ACTION_SEND);
                whatsapp.setType("text/plain");
                whatsapp.setPackage("com.whatsapp");
                whatsapp.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.chatwalangsung");
                try{
                    startActivity(whatsapp);
                } catch (ActivityNotFoundException ignored){

                }
                break;
            case R.id.bagikan_ig:
                Intent intentIg = new Intent(Intent.ACTION_SEND);
                intentIg.setType("text/plain");
                intentIg.setPackage("com.instagram.android");
                intentIg.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.chatwalangsung");
                try{
                    startActivity(intentIg);
                } catch (ActivityNotFoundException ignored){

                }
                break;
            case R.id.bagikan_line:
                Intent intentLine = new Intent(Intent.ACTION_SEND);
                intentLine.setType("text/plain");
                intentLine.setPackage("jp.naver.line.android");
                intentLine.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.chatwalangsung");
                try{
                    startActivity(intentLine);
                } catch (ActivityNotFoundException ignored){

                }
                break;

            case R.id.bagikan_fb:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.chatwalangsung");
                // Unlike the other shares, this one lists every activity that accepts the
                // plain-text send and targets the first whose package name starts with either
                // prefix; the loop stops at that first match.
                boolean found = false;

                PackageManager packManager = getPackageManager();
                List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(sendIntent,0);

                for(ResolveInfo resolveInfo: resolvedInfoList){
                    if(resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana") || resolveInfo.activityInfo.packageName.toLowerCase().startsWith("com.facebook.lite")){
                        sendIntent.setPackage(resolveInfo.activityInfo.packageName);
                        found=true;
                        break;
                    }
                }

                // Fall back to the web sharer when no Facebook app is installed
                if(!found){
                    String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u="+ "https://play.google.com/store/apps/details?id=com.example.chatwalangsung";
                    sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));

                }
                startActivity(sendIntent);
                break;

            case R.id.rating:{
                // Builds the store link from getPackageName(), whereas the share texts use a fixed
                // package id.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(goToMarket);
                break;
            }
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
