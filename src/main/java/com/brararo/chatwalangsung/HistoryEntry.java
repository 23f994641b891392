/*
 * Holds one row of the riwayat table: its id, number, message and stored yyyy-MM-dd date string,
 * read back only through getters.
 */
package com.brararo.chatwalangsung;

public class HistoryEntry
{
    int id;
    String nomor, pesan, tanggal;

    public HistoryEntry(int id, String nomor, String pesan, String tanggal)
    {
        this.id = id;
        this.nomor = nomor;
        this.pesan = pesan;
        this.tanggal = tanggal;
    }

    public String getTanggal()
    {
        return tanggal;
    }

    public String getNomor()
    {
        return nomor;
    }

    public String getPesan()
    {
        return pesan;
    }
}
