/*
 * An entity that greenDAO stores and reads through ChargeDateListDao, plus a static query that
 * opens the database through the shared helper and lists every record. The DAO builds new
 * instances with the five-argument constructor and refills existing ones through the setters. The
 * field order and types here must therefore stay in step with its column mapping.
 */
package com.tellevia.app.dao;

import com.tellevia.app.MyApplication;

import java.util.List;

/**
 * One charge record: when charging started and ended (milliseconds), the capacity at the start
 * and the charge state, kept in the database file "ChargeDateList.db".
 */
public class ChargeDateList {
    /**
     * Boxed Long so that null can mean the record is not yet inserted; the DAO writes the row id
     * back after insert.
     */
    private Long id;

    private long start_charge_time;

    private long end_charge_time;

    private String initial_capacity;

    private String state_charge;

    public ChargeDateList(Long id, long start_charge_time, long end_charge_time, String initial_capacity, String state_charge) {
        this.id = id;
        this.start_charge_time = start_charge_time;
        this.end_charge_time = end_charge_time;
        this.initial_capacity = initial_capacity;
        this.state_charge = state_charge;
    }

    /**
     * Each call looks the helper up again. The helper is reused for the same file and application
     * context, and MyApplication.getContext() must be ready before first use.
     */
    private static ChargeDateListDao getDao() {
        GreenSqliteOpenHelper helper = GreenSqliteOpenHelper.getInstance(MyApplication.getContext(), "ChargeDateList.db");
        return helper.getDaoSession().getChargeDateListDao();
    }

    /**
     * All records, newest start first.
     */
    public static List<ChargeDateList> getLifeCycleBeans() {
        // Runs on the calling thread and opens or creates the database file on first use. Sorting
        // is descending on the start column, so the latest charge comes first.
        return getDao().queryBuilder()
                .orderDesc(ChargeDateListDao.Properties.Start_charge_time)
                .list();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStart_charge_time() {
        return start_charge_time;
    }

    public long getEnd_charge_time() {
        return end_charge_time;
    }

    public String getInitial_capacity() {
        return initial_capacity;
    }

    public String getState_charge() {
        return state_charge;
    }

    public void setStart_charge_time(long start_charge_time) {
        this.start_charge_time = start_charge_time;
    }

    public void setEnd_charge_time(long end_charge_time) {
        this.end_charge_time = end_charge_time;
    }

    public void setInitial_capacity(String initial_capacity) {
        this.initial_capacity = initial_capacity;
    }

    public void setState_charge(String state_charge) {
        this.state_charge = state_charge;
    }
}
