/*
 * Builds a list of HourModel from SAX start events, each HourModel holding the MinuteModel entries
 * nested under it in the XML; read getDataList once parsing has finished.
 */
package com.lorderel.mbapp.module.service;

import com.lorderel.mbapp.entity.HourModel;
import com.lorderel.mbapp.entity.MinuteModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/** Reads assets/time_data.xml: hour elements (start hours) holding end elements (name, code). */
public class TimeXmlParserHandler extends DefaultHandler {
    private final List<HourModel> dataList = new ArrayList<>();

    public List<HourModel> getDataList() {
        return dataList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("hour".equals(qName)) {
            dataList.add(new HourModel(attributes.getValue("name")));
        } else if ("end".equals(qName)) {
            // Attaches to the most recent hour, so an end element that comes before any hour
            // element throws IndexOutOfBoundsException.
            dataList.get(dataList.size() - 1).getMinuteList()
                    .add(new MinuteModel(attributes.getValue("name"), attributes.getValue("code")));
        }
    }
}
