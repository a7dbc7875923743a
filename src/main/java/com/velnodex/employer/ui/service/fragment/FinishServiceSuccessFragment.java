/*
 * A fragment with no arguments. newInstance attaches an empty Bundle, onCreateView inflates the
 * layout and binds the back arrow and title, and onViewCreated sets the title text. All three
 * exits call backToMain, which posts CurremtItemEvent(0), pops back to MainFragment and finishes
 * the other activities, and onDestroyView releases the binding.
 */
package com.velnodex.employer.ui.service.fragment;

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
import com.velnodex.employer.bean.CurremtItemEvent;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.utils.AtyContainer;

import org.greenrobot.eventbus.EventBus;

/**
 * Shown once a contract is ended (order operation "11") and nothing is left to pay. The title
 * arrow, the back-to-main button and system back all return to the main screen.
 */
public class FinishServiceSuccessFragment extends BaseFragment {
    /**
     * Set in onCreateView; onDestroyView needs it to be non-null when it unbinds.
     */
    Unbinder unbinder;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;

    public static FinishServiceSuccessFragment newInstance() {
        Bundle args = new Bundle();
        FinishServiceSuccessFragment fragment = new FinishServiceSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finish_service_success, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("解约成功");
    }

    @OnClick({R.id.title_back, R.id.back_main_text})
    public void onViewClicked(View view) {
        backToMain();
    }

    /**
     * Returns true so the back press counts as handled and no default pop runs after backToMain.
     */
    @Override
    public boolean onBackPressedSupport() {
        backToMain();
        return true;
    }

    /**
     * Same steps as in FinishServiceSuccessBujiaoFragment: the event with index 0 goes out first,
     * then the pop, then every activity except the main one is closed.
     */
    private void backToMain() {
        EventBus.getDefault().post(new CurremtItemEvent(0));
        popTo(MainFragment.class, false);
        AtyContainer.getInstance().finishAllActivityFilterMain();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
