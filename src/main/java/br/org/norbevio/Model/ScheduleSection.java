/*
 * Groups schedule entries under a date title. Entries are added to the list returned by
 * getScheduleList, which starts empty and is never replaced.
 */
package br.org.norbevio.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of schedule entries; the title is kept as the date.
 */
public class ScheduleSection {
    private String date;
    private List<Schedule> scheduleList = new ArrayList<>();

    public ScheduleSection() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }
}
