package com.velnodex.employer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnodex.employer.bean.LoginBean;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test support for the shop jobs: orders put through the backend stand-in as the app puts them, list rows, and shown texts found as the user would tap them. */
final class ShopRun {
    private ShopRun() {
    }

    /** Adds an address and puts a "buy now" order of goods lines, one of each goods id and specs pair (as MakeSureOrderActivity does); returns the order id. */
    static String putOrder(LoginBean user, String... goodsAndSpecs) throws Exception {
        AppRun.post("shopping_manage", AppRun.shopForm(user, "fullname", "张三", "phone", "13912345678", "address", "幸福路1号",
                "province", "110000", "city", "110100", "county", "110105", "area", "110105001", "is_default", "1"));
        String addressId = AppRun.post("shopping_address_collect", AppRun.shopForm(user)).getJSONArray("data").getJSONObject(0).getString("id");
        StringBuilder goods = new StringBuilder();
        for (int i = 0; i + 1 < goodsAndSpecs.length; i += 2)
            goods.append(goods.length() == 0 ? "[" : ",").append("{\"goods_id\":\"" + goodsAndSpecs[i] + "\",\"sum\":\"1\",\"goods_specs\":\"" + goodsAndSpecs[i + 1] + "\"}");
        return AppRun.post("shopping_goods_put_order", AppRun.shopForm(user,
                "goods", goods + "]",
                "logistics_price", "0.0", "address_id", addressId)).getJSONObject("data").getString("id");
    }

    /** The bound rows of a RecyclerView (laid out here, as a frame would). */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 1));
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The first descendant (or root) of the given type. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The nearest clickable view holding a TextView showing this text (or the TextView), or null. */
    static View tap(View root, String text) {
        View t = shown(root, text);
        View v = t;
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v == null ? t : v;
    }

    /** The first TextView under root whose text is exactly this, or null. */
    static TextView shown(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView hit = shown(g.getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The next started screen of this type (screens started before it are passed over). */
    static Intent nextStarted(Class<?> type) {
        Intent[] hit = new Intent[1];
        AppRun.until(() -> {
            for (Intent i; hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (type.getName().equals(i.getComponent().getClassName())) hit[0] = i;
            }
            return hit[0] != null;
        });
        return hit[0];
    }
}
