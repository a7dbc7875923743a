/*
 * Binds a LocationFragment to its layout. The constructor looks up eight views in source and
 * stores them in the fragment's fields. It also attaches click listeners to four views, and all
 * four forward to the fragment's one onViewClicked method. Those four views are kept in this
 * object's own fields so that unbind can later detach their listeners and drop every reference.
 * The constructor must run first, and unbind works only once.
 */
package com.velnodex.employer.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.velnodex.employer.R;

public class LocationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private LocationFragment target;

    /**
     * These are held only so unbind can remove their listeners. back_image and relocation_text are
     * kept nowhere else.
     */
    private View view2131231608;
    private View view2131231470;
    private View view2131230789;
    private View view2131231503;

    /**
     * Each lookup throws if source lacks the id or the view has another type, and the quoted
     * description goes into the message. A layout missing any of these ids therefore throws here,
     * at binding time.
     */
    @UiThread
    public LocationFragment_ViewBinding(final LocationFragment target, View source) {
        this.target = target;

        View view;
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
        target.locationRecycleview = Utils.findRequiredViewAsType(source, R.id.location_recycleview, "field 'locationRecycleview'", RecyclerView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
        target.addressText = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'addressText'", TextView.class);
        target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        // The view is found untyped first because it serves both as the typed field and as the
        // click target. castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'onViewClicked'");
        target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", TextView.class);
        view2131231608 = view;
        // The clicked view is passed on, so onViewClicked has to tell the four sources apart, for
        // example by id. The debouncing base class drops repeated clicks that come in quick
        // succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.position_linear, "field 'positionLinear' and method 'onViewClicked'");
        target.positionLinear = Utils.castView(view, R.id.position_linear, "field 'positionLinear'", LinearLayout.class);
        view2131231470 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is bound here; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.back_image, "method 'onViewClicked'");
        view2131230789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relocation_text, "method 'onViewClicked'");
        view2131231503 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocationFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.locationRecycleview = null;
        target.nameText = null;
        target.addressText = null;
        target.distanceText = null;
        target.searchEdit = null;
        target.searchText = null;
        target.positionLinear = null;

        // Every anonymous listener captured target, so removing each listener stops these views
        // from keeping the fragment reachable.
        view2131231608.setOnClickListener(null);
        view2131231608 = null;
        view2131231470.setOnClickListener(null);
        view2131231470 = null;
        view2131230789.setOnClickListener(null);
        view2131230789 = null;
        view2131231503.setOnClickListener(null);
        view2131231503 = null;
    }
}
