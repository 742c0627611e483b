package com.lorderel.mbapp.common.utils;

import java.util.regex.Pattern;

/** Text checks and the choice of a product's display name. */
public class StringUtils {
    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Chinese, letters, digits, spaces and the marks company names use: ()（）&amp;.-·、 */
    private static final Pattern COMPANY = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9 ()（）&.·、-]+$");

    /** True for null, blank text and the text "null" (as some servers send for a missing value). */
    public static boolean isNull(String s) {
        return s == null || s.trim().isEmpty() || "null".equalsIgnoreCase(s.trim());
    }

    /** s, or null where isNull finds no value: Picasso refuses a blank path but loads null as no picture. */
    public static String orNull(String s) {
        return isNull(s) ? null : s;
    }

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isCellphone(String s) {
        return s != null && CELLPHONE.matcher(s.trim()).matches();
    }

    public static boolean isEmail(String s) {
        return s != null && EMAIL.matcher(s.trim()).matches();
    }

    public static boolean isCompanyName(String s) {
        return s != null && COMPANY.matcher(s.trim()).matches();
    }

    /** The first of the two names that is not empty (e.g. the Chinese name, else the English one). */
    public static String retvalProductName(String first, String second) {
        return isNull(first) ? (isNull(second) ? "" : second) : first;
    }

    /**
     * The name that matches what the user searched for: the Chinese name, a Chinese synonym, the
     * English name or an English synonym (synonyms are ';'-separated), in that order; when none
     * contains the search text, the Chinese name or else the English one.
     */
    public static String retvalProductName(String nameCn, String zhSynonyms, String molName, String enSynonyms, String searchCode) {
        if (!isNull(searchCode)) {
            String code = searchCode.trim().toLowerCase();
            for (String names : new String[]{nameCn, zhSynonyms, molName, enSynonyms}) {
                if (!isNull(names)) {
                    for (String name : names.split(";")) {
                        if (name.toLowerCase().contains(code)) {
                            return name.trim();
                        }
                    }
                }
            }
        }
        return retvalProductName(nameCn, molName);
    }
}
