/*
 * Binds each order bean into one of two row layouts of an order list and runs a countdown per row.
 * When isorder is non-empty and not "1", convert fills the ll_all block with status, date, address
 * and tips. Otherwise it fills ll_no_all with a nested TextAdapter of action buttons, a status
 * line, and service details chosen by ordertype and status id, plus a countdown that runs only
 * when the button list holds code "7". For both layouts convert then binds button_recycle_match to
 * a new TextAdapter, and button taps go to the OnClickMyTextView listener with the button code and
 * the item. Running timers are kept in countDownCounters, and cancelAllTimers stops them.
 */
package com.velnodex.employer.ui.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.OrderlistBean;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.TimeUtils;
import com.velnodex.employer.view.CircularImage;
import com.velnodex.employer.view.RecyclerViewNoBugLinearLayoutManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 代确认
 */

public class ServiceTobeconfirmedAdapter extends BaseQuickAdapter<OrderlistBean.DataBeanX.DataBean, BaseViewHolder> {

    /**
     * Points at the TextAdapter created by the latest convert call; each bind replaces it, and
     * after convert returns it is the one attached to button_recycle_match.
     */
    private TextAdapter mAdapter;
    /**
     * Timers keyed by the hashCode of a row's time_makesure_text view, so a recycled holder that
     * rebinds to a new item finds and cancels the timer still writing into that same TextView.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();
    /** When each item was first bound, on the device clock. */
    private Map<OrderlistBean.DataBeanX.DataBean, Long> firstBound = new WeakHashMap<>();

    /**
     * Cancels every stored timer without removing it from the array; a CountDownTimer keeps
     * ticking and touching the views it captured until it is cancelled or finishes.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int size = countDownCounters.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer timer = countDownCounters.get(countDownCounters.keyAt(i));
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Receives taps from both nested button lists; while it is null, taps are ignored. It is
     * public and also assigned through setOnClickMyTextView.
     */
    public OnClickMyTextView mOnClickMyTextView;

    public ServiceTobeconfirmedAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * The layout is picked from isorder: null, empty or "1" goes to the ll_no_all branch, and any
     * other value goes to ll_all. setGone(id, true) makes a view VISIBLE and false makes it GONE,
     * while setVisible(id, false) makes it INVISIBLE and keeps its space. getStatus() is read in
     * both branches without a null check, so a null status throws NullPointerException.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderlistBean.DataBeanX.DataBean item) {
        if (!TextUtils.isEmpty(item.getIsorder()) && !item.getIsorder().equals("1")) {
            helper.setGone(R.id.ll_no_all, false);
            helper.setGone(R.id.ll_all, true);
            helper.setText(R.id.tv_catename, item.getCatename() + "需求");
            // For status 10, setStatusColor compares the text with equals, so a null status text
            // there throws.
            setStatusColor(helper.getView(R.id.tv_order_state), item.getStatus().getId(), item.getStatus().getText());
            ImageView mIvImageView = helper.getView(R.id.iv_match_circle);
            // The match image shows only for status 10 whose text is exactly "匹配中"; any other
            // status hides it.
            if (item.getStatus().getId() == 10 && item.getStatus().getText().equals("匹配中")) {
                helper.setGone(R.id.iv_match_circle, true);
                Glide.with(mContext).load(R.mipmap.ic_match_circle).into((ImageView)helper.getView(R.id.iv_match_circle));
            } else {
                // Loading an empty string into the recycled view replaces any earlier Glide
                // request on it, so a match image from a previous row does not reappear on this
                // view.
                Glide.with(mContext).load("").into(mIvImageView);
                helper.setGone(R.id.iv_match_circle, false);
            }
            helper.setText(R.id.tv_order_state, item.getStatus().getText());
            helper.setText(R.id.tv_date, StringUtils.dateFormatYDHHMM(Long.valueOf(item.getDate())));
            helper.setText(R.id.tv_address, item.getAdres() + item.getDeadres());
            helper.setText(R.id.tv_tips, item.getTips());
            // Only status 11 makes bottom_layout INVISIBLE; 10, 12, 13 and every other id show it.
            if (10 == item.getStatus().getId()) {
                helper.setVisible(R.id.bottom_layout, true);
            } else if (11 == item.getStatus().getId()) {
                helper.setVisible(R.id.bottom_layout, false);
            } else if (12 == item.getStatus().getId() || 13 == item.getStatus().getId()) {
                helper.setVisible(R.id.bottom_layout, true);
            } else {
                helper.setVisible(R.id.bottom_layout, true);
            }
        } else {
            helper.setGone(R.id.ll_no_all, true);
            helper.setGone(R.id.ll_all, false);
            // Each bind builds a new layout manager and a new TextAdapter for the row's button
            // list instead of reusing the ones already attached to the recycled view.
            RecyclerView buttonRecycle = helper.getView(R.id.button_recycle);

            RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            buttonRecycle.setHasFixedSize(true);
            buttonRecycle.setNestedScrollingEnabled(false);
            buttonRecycle.setLayoutManager(linearLayoutManager);
            mAdapter = new TextAdapter(R.layout.item_text);
            buttonRecycle.setAdapter(mAdapter);
            // Units are set before the data, so TextAdapter.convert already sees them when it
            // labels button "7".
            mAdapter.setUnits(item.getUnits());
            mAdapter.setNewData(item.getBtn());

            // The divider is hidden when the button list is null or empty; setVisible keeps its
            // space in place.
            if (item.getBtn() == null || item.getBtn().size() == 0) {
                helper.setVisible(R.id.v_line, false);
            } else {
                helper.setVisible(R.id.v_line, true);
            }

            // The lambda captures this bind's item, and position indexes into the nested adapter's
            // data to give the tapped button's code string.
            mAdapter.setOnItemChildClickListener((adapter, view, position ) -> {
                String s = (String)adapter.getData().get( position );
                if( view.getId() == R.id.btn_text ){
                    if (mOnClickMyTextView != null) mOnClickMyTextView.myTextViewClick(s, item);
                }
            });
            helper.setText(R.id.catename_text, item.getCatename());

            // An appeal text takes precedence over the renew flag. For example, status "A" with
            // appeal "B" shows "A(B)", while no appeal with isrenew 1 shows "A(续约)".
            if (item.getAppeal() != null && !TextUtils.isEmpty(item.getAppeal().getText())) {
                helper.setText(R.id.status_text, item.getStatus().getText() + "(" + item.getAppeal().getText() + ")");
            } else if (1 == item.getIsrenew()) {
                helper.setText(R.id.status_text, item.getStatus().getText() + "(续约)");
            } else {
                helper.setText(R.id.status_text, item.getStatus().getText());
            }

            // Ordertype "1" shows baojie_linear, and any other value, null included, shows
            // service_linear. Inside it, units "5" picks the hourly labels and any other units
            // pick the per-area labels.
            if ("1".equals(item.getOrdertype())) {
                //保洁
                helper.setGone(R.id.baojie_linear, true);
                helper.setGone(R.id.service_linear, false);
                helper.setText(R.id.time_baojie_text, item.getSerperd());
                if ("5".equals(item.getUnits())) {
                    helper.setText(R.id.unit_text, "服务时长：");
                    helper.setText(R.id.unit_price_text, item.getPrice() + "元/小时");
                } else {
                    helper.setText(R.id.unit_text, "服务面积：");
                    helper.setText(R.id.unit_price_text, item.getPrice() + "元/平米");
                }
                helper.setText(R.id.sertimes_text, item.getSertimes());

            } else {
                helper.setGone(R.id.baojie_linear, false);
                helper.setGone(R.id.service_linear, true);
                helper.setText(R.id.date_text, item.getSerperd());

                // Units "4" picks the count label; null or any other value picks the day label.
                if (item.getUnits() != null && item.getUnits().equals("4")) {
                    helper.setText(R.id.service_units_text, "服务次数：");
                } else {
                    helper.setText(R.id.service_units_text, "服务天数：");
                }
                // Status ids 6 to 9 show the worker block with photo, level and name, and hide
                // service_num_linear. phone_image shows only for 6 and 8; remind_text shows only
                // for 6 and 8 with non-empty tips; time_service_text shows only for 7 with
                // non-empty serhous. Any other id hides phone_linear and shows service_num_linear.
                switch (item.getStatus().getId()) {
                    case 6:
                        helper.setGone(R.id.phone_linear, true);
                        helper.setGone(R.id.phone_image, true);
                        helper.setGone(R.id.service_num_linear, false);
                        helper.setGone(R.id.time_service_text, false);
                        CircularImage imageView = helper.getView(R.id.head_service_image);
                        Glide.with(mContext).load(item.getPic()).into(imageView);
                        setLevel(helper, item);
                        helper.setText(R.id.name_service_text, item.getName());
                        helper.setText(R.id.date_text, item.getSertimes() + "(" + item.getSerperd() + ")");
                        helper.setText(R.id.remind_text, item.getTips());
                        if (!TextUtils.isEmpty(item.getTips())) {
                            helper.setGone(R.id.remind_text, true);
                        } else {
                            helper.setGone(R.id.remind_text, false);
                        }
                        break;
                    case 7:
                        helper.setGone(R.id.phone_linear, true);
                        helper.setGone(R.id.service_num_linear, false);
                        helper.setGone(R.id.phone_image, false);
                        helper.setGone(R.id.remind_text, false);
                        CircularImage imageView7 = helper.getView(R.id.head_service_image);
                        Glide.with(mContext).load(item.getPic()).into(imageView7);
                        setLevel(helper, item);
                        helper.setText(R.id.name_service_text, item.getName());
                        helper.setText(R.id.date_text, item.getSertimes() + "(" + item.getSerperd() + ")");
                        if (!TextUtils.isEmpty(item.getSerhous())) {
                            helper.setGone(R.id.time_service_text, true);
                            helper.setText(R.id.time_service_text, item.getSerhous());
                        } else {
                            helper.setGone(R.id.time_service_text, false);
                        }
                        break;
                    case 8:
                        helper.setGone(R.id.phone_linear, true);
                        helper.setGone(R.id.phone_image, true);
                        helper.setGone(R.id.service_num_linear, false);
                        helper.setGone(R.id.time_service_text, false);
                        CircularImage imageView8 = helper.getView(R.id.head_service_image);
                        Glide.with(mContext).load(item.getPic()).into(imageView8);
                        setLevel(helper, item);
                        helper.setText(R.id.name_service_text, item.getName());
                        helper.setText(R.id.date_text, item.getSertimes() + "(" + item.getSerperd() + ")");
                        helper.setText(R.id.remind_text, item.getTips());
                        if (!TextUtils.isEmpty(item.getTips())) {
                            helper.setGone(R.id.remind_text, true);
                        } else {
                            helper.setGone(R.id.remind_text, false);
                        }
                        break;
                    case 9:
                        helper.setGone(R.id.phone_linear, true);
                        helper.setGone(R.id.phone_image, false);
                        helper.setGone(R.id.service_num_linear, false);
                        helper.setGone(R.id.remind_text, false);
                        helper.setGone(R.id.time_service_text, false);
                        CircularImage imageView9 = helper.getView(R.id.head_service_image);
                        Glide.with(mContext).load(item.getPic()).into(imageView9);
                        setLevel(helper, item);
                        helper.setText(R.id.name_service_text, item.getName());
                        helper.setText(R.id.date_text, item.getSertimes() + "(" + item.getSerperd() + ")");
                        break;
                    default:
                        helper.setGone(R.id.phone_linear, false);
                        helper.setGone(R.id.service_num_linear, true);
                        helper.setGone(R.id.remind_text, false);
                        break;
                }
            }
            LinearLayout time_makesure_linear = helper.getView(R.id.time_makesure_linear);
            TextView time_makesure_text = helper.getView(R.id.time_makesure_text);
            // lastdate and curdate come from the same item; the seconds the device clock has run
            // since the item's first bind are taken off, so a rebind goes on where it was.
            final long endTime = item.getLastdate();
            long nowTime = item.getCurdate();
            // Only the first bind of an item records the clock, so later binds measure from that
            // moment. The map holds its keys weakly, so an entry can vanish once the bean is no
            // longer referenced elsewhere.
            if (!firstBound.containsKey(item)) {
                firstBound.put(item, SystemClock.elapsedRealtime());
            }
            // Worked example: lastdate 1000, curdate 400 and 30000 ms of elapsedRealtime since the
            // first bind give 1000 − 400 − 30 = 570 seconds left. Integer division drops the
            // partial second.
            long time = endTime - nowTime - (SystemClock.elapsedRealtime() - firstBound.get(item)) / 1000;
            // The previous timer for this TextView is cancelled before any branch below runs, so a
            // row whose new item gets no countdown still stops the old one.
            CountDownTimer oldCount = countDownCounters.get(time_makesure_text.hashCode());
            if (oldCount != null) {
                oldCount.cancel();
            }
            // The countdown shows only when time is positive and the button list contains code
            // "7"; every other case hides time_makesure_linear.
            if (time > 0) {
                // getBtn() may be null; the block is hidden then.
                if (item.getBtn() != null && item.getBtn().size() > 0) {
                    String b1 = null;
                    for (String bu : item.getBtn()) {
                        if ("7".equals(bu)) {
                            b1 = bu;
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(b1)) {
                        time_makesure_linear.setVisibility(View.VISIBLE);
                        CountDownTimer count = countDownCounters.get(time_makesure_text.hashCode());
                        if (count != null) {
                            count.cancel();
                        }
                        // The timer runs for time seconds and ticks every second with the
                        // remaining milliseconds, which TimeUtils.formatTimeDay turns into the
                        // shown text. On finish it hides the block but leaves its entry in
                        // countDownCounters.
                        count = new CountDownTimer(time * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                long b = millisUntilFinished;
                                String temp = TimeUtils.formatTimeDay(b);
                                time_makesure_text.setText(temp);
                            }

                            @Override
                            public void onFinish() {
                                time_makesure_linear.setVisibility(View.GONE);
                            }
                        };
                        count.start();
                        // Stored under the same view key that the next bind of this holder looks
                        // up and cancels.
                        countDownCounters.put(time_makesure_text.hashCode(), count);
                    } else {
                        time_makesure_linear.setVisibility(View.GONE);
                    }
                } else {
                    time_makesure_linear.setVisibility(View.GONE);
                }
            } else {
                time_makesure_linear.setVisibility(View.GONE);
            }
            // The color follows the text just set: text containing "已取消" turns gray and any other
            // non-empty text turns red, while an empty text keeps the previous color.
            TextView status_text = helper.getView(R.id.status_text);
            if (!TextUtils.isEmpty(status_text.getText().toString())) {
                if (status_text.getText().toString().contains("已取消")) {
                    helper.setTextColor(R.id.status_text, Color.GRAY);
                } else {
                    helper.setTextColor(R.id.status_text, Color.RED);
                }
            }
        }
        // Runs for both layouts: button_recycle_match gets its own TextAdapter over the same
        // getBtn() list, and v_line is recomputed by the same null-or-empty rule.
        RecyclerView buttonRecycle = helper.getView(R.id.button_recycle_match);

        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        buttonRecycle.setLayoutManager(linearLayoutManager);
        mAdapter = new TextAdapter(R.layout.item_text);
        buttonRecycle.setAdapter(mAdapter);
        mAdapter.setUnits(item.getUnits());
        mAdapter.setNewData(item.getBtn());

        if (item.getBtn() == null || item.getBtn().size() == 0) {
            helper.setVisible(R.id.v_line, false);
        } else {
            helper.setVisible(R.id.v_line, true);
        }

        // Forwards taps the same way as the ll_no_all button list, passing the tapped code and
        // this bind's item to mOnClickMyTextView.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String s = (String) adapter.getData().get(position);
                if (view.getId() == R.id.btn_text) {
                    if (mOnClickMyTextView != null) mOnClickMyTextView.myTextViewClick(s, item);
                }
            }
        });

        // Row and phone taps go to this adapter's own item-child listener, not to
        // mOnClickMyTextView.
        helper.addOnClickListener(R.id.item_linear);
        helper.addOnClickListener(R.id.phone_image);
    }

    /**
     * A null or empty level counts as "1", and values 1 to 5 set the matching icon. Any other
     * number leaves whatever image the recycled view had. A non-numeric level makes
     * Integer.valueOf throw NumberFormatException.
     */
    private void setLevel(BaseViewHolder helper, OrderlistBean.DataBeanX.DataBean item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv_dj_level);
        String level = TextUtils.isEmpty(item.getLevel()) ? "1" : item.getLevel();
        switch (Integer.valueOf(level)) {
            case 1:
                iv.setImageResource(R.mipmap.icon_dj_level_1);
                break;
            case 2:
                iv.setImageResource(R.mipmap.icon_dj_level_2);
                break;
            case 3:
                iv.setImageResource(R.mipmap.icon_dj_level_3);
                break;
            case 4:
                iv.setImageResource(R.mipmap.icon_dj_level_4);
                break;
            case 5:
                iv.setImageResource(R.mipmap.icon_dj_level_5);
                break;
        }
    }

    public void setOnClickMyTextView(OnClickMyTextView mOnClickMyTextView) {
        this.mOnClickMyTextView = mOnClickMyTextView;
    }

    /**
     * Callback for the nested buttons: name is the button code string, such as "7", and item is
     * the order bound to that row.
     */
    public interface OnClickMyTextView {
        void myTextViewClick(String name, OrderlistBean.DataBeanX.DataBean item);
    }

    /**
     * Ids 6, 7 and 8 turn red, and 9, 11, 12 and 13 turn gray. Id 10 turns green "#2CA45B" when
     * text equals "匹配中" and red otherwise. Any other id keeps the view's current color.
     */
    private void setStatusColor(TextView textViewStatus, int statusId, String text) {
        switch (statusId) {
            case 6:
            case 7:
            case 8:
                textViewStatus.setTextColor(Color.RED);
                break;
            case 9:
                textViewStatus.setTextColor(Color.GRAY);
                break;
            case 10:
                if (text.equals("匹配中")) {
                    textViewStatus.setTextColor(Color.parseColor("#2CA45B"));
                } else {
                    textViewStatus.setTextColor(Color.RED);
                }
                break;
            case 11:
                textViewStatus.setTextColor(Color.GRAY);
                break;
            case 12:
                textViewStatus.setTextColor(Color.GRAY);
                break;
            case 13:
                textViewStatus.setTextColor(Color.GRAY);
                break;
            default:
                break;
        }
    }
}
