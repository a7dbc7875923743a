/*
 * Shows the cleaning category screen: a two-column grid of categories fetched from the server, a
 * back button, and a share button in the title bar. When the enter animation ends it sets the
 * title, builds the grid, then posts a signed request. A successful reply fills the grid and
 * stores the share data the share button needs. Tapping a category image opens LoadUrlFragment
 * with the category's url and id. The share button opens a full-screen popup with
 * shareWeixinFriends, shareWeixinQuan, copy-link and message options.
 */
package com.velnodex.employer.ui.cate.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CateProcterBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.cate.adapter.CateProcterAdapter;
import com.velnodex.employer.ui.fragment.LoadUrlFragment;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.utils.UMShareUtils;

import java.util.HashMap;

/**
 * 保洁
 */

public class CateProcterFragment extends BaseFragment {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Set in onCreateView and released in onDestroyView; the bound views are usable only between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    @BindView(R.id.title_right_linear)
    LinearLayout titleRightLinear;

    /**
     * Created in initReFresh, which runs before getCate so the adapter exists when the reply
     * arrives.
     */
    private CateProcterAdapter mAdapter;

    /**
     * Stays null until a successful reply, so the share button does nothing before the categories
     * have loaded.
     */
    private   CateProcterBean.DataBean.SharedataBean sharedataBean;


    public static CateProcterFragment newInstance() {
        Bundle args = new Bundle();
        CateProcterFragment fragment = new CateProcterFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_cateprocter, container, false);
        // Binds the annotated fields and the onClick method to this view; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        titleText.setText("保洁品类");
        titleRightImage.setImageResource(R.mipmap.ic_share_red);
        titleRightLinear.setVisibility(View.VISIBLE);

        // The grid must be set up before the request so that mAdapter is non-null when the
        // response callback fills it.
        initReFresh();
        getCate();

    }

    @OnClick({R.id.title_back, R.id.title_right_linear})
    public void onClick(View view) {
        // Both title controls share this handler, and the clicked view's id picks the action.
        switch (view.getId()) {

            case R.id.title_back:
                _mActivity.onBackPressed();
                break;

            case R.id.title_right_linear:


                if(sharedataBean!=null){
                    //分享
                    showShareDialog(sharedataBean.getTitle(), sharedataBean.getDesc(), sharedataBean.getLink(), sharedataBean.getPic());
                }

                break;
        }
    }


    /**
     * 初始化保洁分类列表
     */
    private void initReFresh() {


        // Two columns that scroll vertically. Nested scrolling is turned off so the grid does not
        // scroll on its own inside a scrolling parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);//实例化
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recycleview.setHasFixedSize(true);
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setLayoutManager(gridLayoutManager);//设置布局，必重写
        mAdapter = new CateProcterAdapter(R.layout.item_cate_procter);//实例化
        recycleview.setAdapter(mAdapter);//添加适配器

        // Taps reach this listener only from child views the adapter registered, which here is the
        // category image.
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);

    }

    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the adapter's current data, which is the list from the last
            // setNewData.
            CateProcterBean.DataBean.CatedataBean catedataBean = (CateProcterBean.DataBean.CatedataBean) adapter.getData().get(position);

            Bundle bundle = new Bundle();
            // The keys comefrom (fixed at 1), loadurl and id go to LoadUrlFragment in its Bundle.
            bundle.putInt("comefrom", 1);
            bundle.putString("loadurl", catedataBean.getUrl());
            bundle.putString("id", catedataBean.getId());

            start(LoadUrlFragment.newInstance(bundle));
        }
    };


    /**
     * 分享弹框
     */
    private void showShareDialog(final String title, final String desc, final String link, final String imgUrl) {

        // Inflated with no parent because the popup becomes its window.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_cate, null);

        LinearLayout weixinfriends_linear = (LinearLayout) dialogView.findViewById(R.id.weixinfriends_linear);
        LinearLayout weixinquan_linear = (LinearLayout) dialogView.findViewById(R.id.weixinquan_linear);
        LinearLayout copy_linear = (LinearLayout) dialogView.findViewById(R.id.copy_linear);
        LinearLayout message_linear = (LinearLayout) dialogView.findViewById(R.id.message_linear);
        LinearLayout dialog_linear = (LinearLayout) dialogView.findViewById(R.id.dialog_linear);

        // The popup covers the whole screen. It takes focus, allows outside touches, and has
        // clipping disabled so it is not held inside the screen bounds.
        final PopupWindow window = new PopupWindow(dialogView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setClippingEnabled(false);

        // Anchored at the bottom of the activity's decor view with no offset.
        window.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        // Each option passes the captured values to UMShareUtils and then dismisses the popup. The
        // two share options use title, desc, link and picture, copy uses only the link, and
        // message uses desc and link.
        weixinfriends_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMShareUtils.shareWeixinFriends(mActivity, title, desc, link, imgUrl);
                window.dismiss();
            }
        });
        weixinquan_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMShareUtils.shareWeixinQuan(mActivity, title, desc, link, imgUrl);
                window.dismiss();
            }
        });


        copy_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMShareUtils.copyMessage(mActivity, link);
                window.dismiss();
            }
        });
        message_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                UMShareUtils.shareMessage(mActivity, desc, link);
                window.dismiss();
            }
        });

        // Tapping the outer layout closes the popup without sharing.
        dialog_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });


    }



    private void getCate() {

        HashMap<String, String> mHashMap = new HashMap<>();

        // The only request parameter is platform, fixed at 1.
        mHashMap.put("platform", "1");

        // The signature is computed before sign itself is added, so it never covers its own value.
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);


        LogUtils.e("mHashMap_获取保洁分类数据", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CATE_PROCTER, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);

                LogUtils.e("content_获取保洁分类数据", response.toString());
                CateProcterBean bean = new Gson().fromJson(response.toString(), CateProcterBean.class);
                // Both the status code and the result flag must succeed before the grid is filled;
                // either failure shows the server's msg as a toast.
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE) {

                    if (bean.getResult() == 1) {

                        sharedataBean = bean.getData().getSharedata();
                        // setNewData replaces the grid's items rather than appending to them.
                        mAdapter.setNewData(bean.getData().getCatedata());
                    } else {
                        ToastUtils.show(mContext, bean.getMsg());
                    }
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }


            }

            @Override
            public void onFailure(Throwable error) {
                // A network failure only runs the base handler, so the grid stays empty and
                // sharing stays unavailable.
                super.onFailure(error);

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings. A second call throws, as the binding class's unbind shows.
        unbinder.unbind();
    }
}
