package com.lorderel.mbapp.entity;

import java.util.ArrayList;
import java.util.List;

/** A start hour of the message time range and the end hours that may follow it (time_data.xml). */
public class HourModel {
    private final String name;
    private final List<MinuteModel> minuteList = new ArrayList<>();

    public HourModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<MinuteModel> getMinuteList() {
        return minuteList;
    }
}
