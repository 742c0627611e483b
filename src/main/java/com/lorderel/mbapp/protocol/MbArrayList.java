/*
 * Wraps a list given by the caller and appends Param entries to it through chained add calls, then
 * copies them into the array that postAsyn takes.
 */
package com.lorderel.mbapp.protocol;

import java.util.List;

/** The form parameters of one request, added in order. */
public class MbArrayList {
    private final List<OkHttpClientManager.Param> params;

    public MbArrayList(List<OkHttpClientManager.Param> params) {
        this.params = params;
    }

    /**
     * Returns this, so the calls chain.
     */
    public MbArrayList add(String key, String value) {
        params.add(new OkHttpClientManager.Param(key, value));
        return this;
    }

    public OkHttpClientManager.Param[] toArray() {
        return params.toArray(new OkHttpClientManager.Param[0]);
    }
}
