package com.velnodex.employer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velnodex.employer.bean.LoginBean;

/** Test support for the service-order jobs: service orders a user already has, made through the backend stand-in's own endpoints. */
final class JobsServiceSupport {
    private JobsServiceSupport() {
    }

    /** A cleaning order (CLEANING_PUTORDER, 2 hours from now) paid outside the app: in service, its visit begun. */
    static String cleaningOrderInService(LoginBean user) {
        long start = System.currentTimeMillis() / 1000;
        JsonObject d = postForData("CLEANING_PUTORDER", user, "cateid", "1", "startdate", String.valueOf(start), "adres", "朝阳区望京街道",
                "deadres", "3号楼201", "duration", "2", "name", "王先生", "mobile", "13900000000");
        String id = d.get("id").getAsString();
        if (!AppRun.backend().markPaid(id)) throw new AssertionError("no payment for " + id);
        return id;
    }

    /** An aunt order (CHOICE_AUNT, its contract signed with SET_ORDER type 5, then PAY_ORDER with these pairs too) paid outside the app: in service. */
    static String auntOrderInService(LoginBean user, String auntId, String... pay) {
        JsonObject d = postForData("CHOICE_AUNT", user, "hid", auntId, "nid", "0");
        String id = d.get("id").getAsString();
        postForData("SET_ORDER", user, "orderid", id, "type", "5", "contract_version", "1");
        String[] form = {"orderid", id, "paytype", "2", "scene", "1"};
        postForData("PAY_ORDER", user, java.util.stream.Stream.concat(java.util.Arrays.stream(form), java.util.Arrays.stream(pay)).toArray(String[]::new));
        if (!AppRun.backend().markPaid(id)) throw new AssertionError("no payment for " + id);
        return id;
    }

    /** A need for a nanny (ADD_NEED) cancelled by its publisher (SET_ORDER type 1); returns its id. */
    static String cancelledNeed(LoginBean user) {
        String nid = postForData("ADD_NEED", user, "cateid", "8", "adres", "朝阳区望京街道", "deadres", "3号楼201", "lat", "39.9", "lng", "116.4",
                "duration", "1", "units", "3", "attrdata", "[]").get("id").getAsString();
        postForData("SET_ORDER", user, "nid", nid, "type", "1", "reason", "暂时不需要了");
        return nid;
    }

    /** Posts a service form as this user to the backend stand-in; returns the envelope's data. */
    private static JsonObject postForData(String endpoint, LoginBean user, String... kv) {
        return JsonParser.parseString(AppRun.postForm(endpoint, AppRun.serviceForm(user, kv))).getAsJsonObject().getAsJsonObject("data");
    }

    /** Opens the order's detail page (ServiceDetailFragment) over the main screen; returns its view. */
    static android.view.View openDetail(com.velnodex.employer.ui.MainActivity main, String orderId) {
        AppRun.until(() -> true);
        main.findFragment(com.velnodex.employer.ui.MainFragment.class).start(com.velnodex.employer.ui.fragment.ServiceDetailFragment.newInstance(orderId));
        AppRun.until(() -> main.getTopFragment() instanceof com.velnodex.employer.ui.fragment.ServiceDetailFragment);
        return ((android.support.v4.app.Fragment) main.getTopFragment()).getView();
    }

    /** The order as the backend keeps it (ORDER_DETAIL). */
    static JsonObject orderDetail(LoginBean user, String orderId) {
        return postForData("ORDER_DETAIL", user, "orderid", orderId);
    }

    /** Clicks the view clickId in the row of a list whose view textId shows this text. */
    static void clickRow(android.support.v7.widget.RecyclerView list, int textId, String text, int clickId) {
        AppRun.until(() -> row(list, textId, text) != null);
        android.view.View v = row(list, textId, text);
        while (v.getParent() != list) v = (android.view.View) v.getParent();
        v.findViewById(clickId).performClick();
        AppRun.until(() -> true);
    }

    /** Touches, as a finger would, the view textId of the list row that shows this text. */
    static void touchRow(android.support.v7.widget.RecyclerView list, int textId, String text) {
        AppRun.until(() -> row(list, textId, text) != null);
        AppRun.touch(row(list, textId, text));
        AppRun.until(() -> true);
    }

    static android.view.View row(android.support.v7.widget.RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View v = list.getChildAt(i).findViewById(id);
            if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        }
        return null;
    }
}
