// Stand-in for JDAddressSelector's AddressSelector: a 4-level cascading picker built in code.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

public class AddressSelector {
    private static final int PROVINCE = 0, CITY = 1, COUNTY = 2, STREET = 3;
    private static final String HINT = "请选择";

    private final LinearLayout root;
    private final TextView[] tabs = new TextView[4];
    private final ListView listView;
    private final ArrayAdapter<String> listAdapter;

    private AddressProvider provider;
    private OnAddressSelectedListener listener;
    /** Items offered at each level, and the one picked there. */
    private final List<List<?>> levels = new ArrayList<>();
    private final Object[] picked = new Object[4];
    private int level;
    /** Bumped on every request so a late answer for an old request is dropped. */
    private int request;

    public AddressSelector(Context context) {
        for (int i = 0; i < 4; i++) {
            levels.add(new ArrayList<>());
        }
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 4; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(context);
            tab.setPadding(pad, pad, pad, pad);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> showLevel(tabLevel));
            tabs[i] = tab;
            tabRow.addView(tab);
        }
        root.addView(tabRow);
        listView = new ListView(context);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(position));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        updateTabs();
    }

    public View getView() {
        return root;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setAddressProvider(AddressProvider provider) {
        this.provider = provider;
        for (int i = 0; i < 4; i++) {
            levels.get(i).clear();
            picked[i] = null;
        }
        request(PROVINCE, 0);
    }

    private void request(final int target, int parentId) {
        level = target;
        levels.get(target).clear();
        updateTabs();
        showList();
        if (provider == null) {
            return;
        }
        final int token = ++request;
        switch (target) {
            case PROVINCE:
                provider.provideProvinces(data -> receive(token, PROVINCE, data));
                break;
            case CITY:
                provider.provideCitiesWith(parentId, data -> receive(token, CITY, data));
                break;
            case COUNTY:
                provider.provideCountiesWith(parentId, data -> receive(token, COUNTY, data));
                break;
            default:
                provider.provideStreetsWith(parentId, data -> receive(token, STREET, data));
                break;
        }
    }

    private void receive(int token, int target, List<?> data) {
        if (token != request || target != level) {
            return;
        }
        List<Object> items = new ArrayList<>();
        if (data != null) {
            items.addAll(data);
        }
        levels.set(target, items);
        showList();
    }

    private void pick(int position) {
        List<?> items = levels.get(level);
        if (position < 0 || position >= items.size()) {
            return;
        }
        Object item = items.get(position);
        picked[level] = item;
        for (int i = level + 1; i < 4; i++) {
            picked[i] = null;
            levels.get(i).clear();
        }
        if (level == STREET) {
            updateTabs();
            if (listener != null) {
                listener.onAddressSelected((Province) picked[PROVINCE], (City) picked[CITY],
                        (County) picked[COUNTY], (Street) picked[STREET]);
            }
            return;
        }
        request(level + 1, idOf(item));
    }

    private void showLevel(int target) {
        if (target == PROVINCE || picked[target - 1] != null) {
            level = target;
            updateTabs();
            showList();
        }
    }

    private void showList() {
        listAdapter.clear();
        for (Object item : levels.get(level)) {
            listAdapter.add(nameOf(item));
        }
        listAdapter.notifyDataSetChanged();
    }

    private void updateTabs() {
        for (int i = 0; i < 4; i++) {
            TextView tab = tabs[i];
            boolean reached = i == PROVINCE || picked[i - 1] != null;
            tab.setVisibility(reached ? View.VISIBLE : View.GONE);
            tab.setText(picked[i] != null ? nameOf(picked[i]) : HINT);
            tab.setTextColor(i == level ? Color.parseColor("#E4393C") : Color.parseColor("#333333"));
        }
    }

    private static String nameOf(Object item) {
        if (item instanceof Province) return ((Province) item).name;
        if (item instanceof City) return ((City) item).name;
        if (item instanceof County) return ((County) item).name;
        if (item instanceof Street) return ((Street) item).name;
        return String.valueOf(item);
    }

    private static int idOf(Object item) {
        if (item instanceof Province) return ((Province) item).id;
        if (item instanceof City) return ((City) item).id;
        if (item instanceof County) return ((County) item).id;
        return ((Street) item).id;
    }
}
