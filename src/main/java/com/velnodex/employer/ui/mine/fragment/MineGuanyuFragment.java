/*
 * Shows an about screen with the app's version name and two underlined links that open
 * LoadUrlActivity. ButterKnife binds the views in onCreateView, where the underline style is also
 * set. onViewCreated then fills in the title and version text, and onViewClicked handles the back
 * button and both links. Both links pass the same loadurl and differ only in their comefrom value,
 * 1 or 20.
 */
package com.velnodex.employer.ui.mine.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.LoadUrlActivity;
import com.velnodex.employer.utils.StringUtils;

public class MineGuanyuFragment extends BaseFragment {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.versoncode_text)
    TextView versoncodeText;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.tv_yinsixieyi)
    TextView tv_yinsixieyi;

    Unbinder unbinder;

    public static MineGuanyuFragment newInstance() {
        Bundle args = new Bundle();
        MineGuanyuFragment fragment = new MineGuanyuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guanyu, container, false);
        unbinder = ButterKnife.bind(this, view);
        // setFlags replaces every paint flag with the underline flag, so anti-aliasing has to be
        // switched back on in the next line.
        tvXieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvXieyi.getPaint().setAntiAlias(true);//抗锯齿
        tv_yinsixieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        tv_yinsixieyi.getPaint().setAntiAlias(true);//抗锯齿
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("关于我们");
        // When UrlAddress.isDeug is true, a -Beta suffix is added. For a version name of 1.2.0
        // this shows V1.2.0-Beta, and otherwise V1.2.0.
        if (UrlAddress.isDeug) {
            versoncodeText.setText("V" + StringUtils.getAppVersionName(mContext) + "-Beta");
        } else {
            versoncodeText.setText("V" + StringUtils.getAppVersionName(mContext));
        }
    }

    @OnClick({R.id.title_back, R.id.tv_xieyi, R.id.tv_yinsixieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.tv_xieyi:
                // The intent carries its data as extras: comefrom is 1 for this link, and loadurl
                // is the AGREEMENT address.
                Intent intent = new Intent(mContext, LoadUrlActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("comefrom", 1);
                bundle.putString("loadurl", UrlAddress.AGREEMENT);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_yinsixieyi:
                // Built the same way as the link above, except that comefrom is 20, so only
                // LoadUrlActivity's handling of that value can tell the two links apart.
                Intent inte = new Intent(mContext, LoadUrlActivity.class);
                Bundle bun = new Bundle();
                bun.putInt("comefrom", 20);
                bun.putString("loadurl", UrlAddress.AGREEMENT);
                inte.putExtras(bun);
                startActivity(inte);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the six bound views and the three click listeners; the binding throws if it is
        // released twice.
        unbinder.unbind();
    }
}
