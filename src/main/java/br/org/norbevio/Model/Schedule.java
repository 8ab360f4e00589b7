/*
 * One schedule entry whose meaning depends on isWorkshop. The tema, preletor and local fields
 * describe a workshop, while the hour, session, date and speaker list describe a session. Nothing
 * stops both groups from being filled, so the flag is what tells them apart.
 */
package br.org.norbevio.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the schedule: a session (hour, session, date and speakers) or, when isWorkshop, a
 * workshop (theme, speaker and place).
 */
public class Schedule {
    private boolean isWorkshop;
    private String tema;
    private String preletor;
    private String local;
    private String mHour;
    private String mSession;
    private String mDate;
    /**
     * Created empty with the object and never replaced, so getmPreletorList never returns null.
     */
    private List<Preletor> mPreletorList = new ArrayList<>();

    public Schedule() {
    }

    public boolean isWorkshop() {
        return isWorkshop;
    }

    public void setWorkshop(boolean workshop) {
        isWorkshop = workshop;
    }

    public String getTema() {
        return tema;
    }

    public void setTema(String tema) {
        this.tema = tema;
    }

    public String getPreletor() {
        return preletor;
    }

    public void setPreletor(String preletor) {
        this.preletor = preletor;
    }

    public String getLocal() {
        return local;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public String getmHour() {
        return mHour;
    }

    public void setmHour(String mHour) {
        this.mHour = mHour;
    }

    public String getmSession() {
        return mSession;
    }

    public void setmSession(String mSession) {
        this.mSession = mSession;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    /**
     * Returns the live list, not a copy, so speakers are added to this entry through it.
     */
    public List<Preletor> getmPreletorList() {
        return mPreletorList;
    }
}
