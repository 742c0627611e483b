/*
 * Mirrors each add and remove on a java.net cookie store into a private preferences file, and
 * rebuilds the store from the saved entries at construction. Reads are answered from memory only.
 * Entries are keyed by host, domain, path and name, so re-adding a cookie replaces its saved line.
 */
package com.lorderel.mbapp.protocol;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * A cookie store kept in SharedPreferences, so the server's session cookies outlive the process.
 * The cookies live in an in-memory store; every change is written back, one entry per cookie.
 */
public class PersistentCookieStore implements CookieStore {
    /**
     * The in-memory store of a new CookieManager.
     */
    private final CookieStore store = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("mbapp_cookies", Context.MODE_PRIVATE);
        for (Object entry : prefs.getAll().values()) {
            // Fields are name, value, domain, path, max-age and origin URI. The -1 limit keeps
            // trailing empty fields, and an empty domain or path stands for null.
            String[] f = String.valueOf(entry).split("\t", -1);
            HttpCookie cookie = new HttpCookie(f[0], f[1]);
            cookie.setDomain(f[2].isEmpty() ? null : f[2]);
            cookie.setPath(f[3].isEmpty() ? null : f[3]);
            // Max-age is restored as it was saved, not reduced by the time that has passed since.
            cookie.setMaxAge(Long.parseLong(f[4]));
            store.add(URI.create(f[5]), cookie);
        }
    }

    /**
     * A null domain or path appears as "null"; e.g. host example.com, no domain, path / and name
     * sid give "example.com|null|/|sid".
     */
    private static String key(URI uri, HttpCookie c) {
        return uri.getHost() + "|" + c.getDomain() + "|" + c.getPath() + "|" + c.getName();
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        String k = key(uri, cookie);
        // An expired cookie, such as one with max-age 0, deletes its saved entry instead of
        // storing it.
        if (cookie.hasExpired()) {
            prefs.edit().remove(k).apply();
        } else {
            // Keeps only the scheme and authority, so restored cookies are added under the site's
            // root URI.
            String origin = uri.getScheme() + "://" + uri.getAuthority() + "/";
            prefs.edit().putString(k, cookie.getName() + "\t" + cookie.getValue() + "\t"
                    + (cookie.getDomain() == null ? "" : cookie.getDomain()) + "\t"
                    + (cookie.getPath() == null ? "" : cookie.getPath()) + "\t"
                    + cookie.getMaxAge() + "\t" + origin).apply();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        // The saved entry is removed whatever store.remove returns.
        prefs.edit().remove(key(uri, cookie)).apply();
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // Clears every entry in the preferences file, then the in-memory store.
        prefs.edit().clear().apply();
        return store.removeAll();
    }
}
