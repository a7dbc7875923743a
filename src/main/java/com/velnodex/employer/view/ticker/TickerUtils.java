package com.velnodex.employer.view.ticker;

/** Character lists for TickerView. */
public class TickerUtils {

    /** The digits, in rolling order. */
    public static String provideNumberList() {
        return "0123456789";
    }
}
