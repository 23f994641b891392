/*
 * Binds each history entry to a row of the layout passed in, showing its number, its message and
 * the stored date in day-first order.
 */
package com.brararo.chatwalangsung;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RiwayatAdapter extends ArrayAdapter<HistoryEntry>
{
    Context context;
    int layoutResId;
    List<HistoryEntry> items;
    SQLiteDatabase database;

    public RiwayatAdapter(Context context, int layoutResId, List<HistoryEntry> items, SQLiteDatabase database)
    {
        super(context, layoutResId, items);
        this.context = context;
        this.layoutResId = layoutResId;
        this.items = items;
        this.database = database;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row view is inflated on every call, so convertView is never reused.
        convertView = inflater.inflate(layoutResId, null);

        // position indexes the same list handed to the superclass, so rows follow the list's
        // newest-first order.
        final HistoryEntry entry = items.get(position);
        TextView tvNomor = convertView.findViewById(R.id.tv_nomor);
        TextView tvPesan = convertView.findViewById(R.id.tv_pesan);
        TextView tvTanggal = convertView.findViewById(R.id.tv_tanggal);

        tvNomor.setText(entry.getNomor());
        tvPesan.setText(entry.getPesan());

        // Stored as yyyy-MM-dd, shown as dd-MM-yyyy
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try
        {
            // The pattern must match the format written by MainActivity.saveRiwayat; applyPattern
            // then switches this same formatter to the output pattern rather than creating a
            // second one.
            date = sdf.parse(entry.getTanggal());
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        sdf.applyPattern("dd-MM-yyyy");
        tvTanggal.setText(sdf.format(date));

        return convertView;
    }
}
