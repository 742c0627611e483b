package com.lorderel.mbapp.module.main.view.activity;

/** The demand form's checks. */
class Validator {

    static boolean isMobileNO(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    /** A landline, with its area code: 021-12345678 or 02112345678. */
    static boolean validateTel(String s) {
        return s.matches("0\\d{2,3}-?\\d{7,8}");
    }

    static boolean isEmail(String s) {
        return s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
