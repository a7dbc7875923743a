/*
 * Runs a service rating screen for one order. When the view is created it fetches the evaluation
 * tags for that order and shows them in a tag flow layout. It also collects three 1–5 star
 * ratings, a three-way satisfaction choice, an optional comment and the tags the user picks. Every
 * current choice is kept in a String field, and setOrder copies these fields straight into a
 * signed POST when submit is tapped; tag positions are turned back into ids through the list
 * loaded by getTagData, so that list must already be set. The back arrow, the system back press
 * and the success dialog all leave the screen through the same three calls: post
 * CurremtItemEvent(2), pop to MainFragment, then finishAllActivityFilterMain.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CurremtItemEvent;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.TagDataBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.MainFragment;
import com.velnodex.employer.utils.AtyContainer;
import com.velnodex.employer.utils.DialogUtilsSingle;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as both the screen and the satisfaction RadioGroup's listener, so a checked-button change
 * lands directly in degftinStr without any extra wiring.
 */
public class ServiceEvaluationFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
    Unbinder unbinder;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.prompt_text)
    TextView promptText;
    @BindView(R.id.submit_text)
    TextView submitText;
    @BindView(R.id.attitude_star_one_image)
    ImageView attitudeStarOneImage;
    @BindView(R.id.attitude_star_two_image)
    ImageView attitudeStarTwoImage;
    @BindView(R.id.attitude_star_three_image)
    ImageView attitudeStarThreeImage;
    @BindView(R.id.attitude_star_four_image)
    ImageView attitudeStarFourImage;
    @BindView(R.id.attitude_star_five_image)
    ImageView attitudeStarFiveImage;
    @BindView(R.id.consciousness_star_one_image)
    ImageView consciousnessStarOneImage;
    @BindView(R.id.consciousness_star_two_image)
    ImageView consciousnessStarTwoImage;
    @BindView(R.id.consciousness_star_three_image)
    ImageView consciousnessStarThreeImage;
    @BindView(R.id.consciousness_star_four_image)
    ImageView consciousnessStarFourImage;
    @BindView(R.id.consciousness_star_five_image)
    ImageView consciousnessStarFiveImage;
    @BindView(R.id.habit_star_one_image)
    ImageView habitStarOneImage;
    @BindView(R.id.habit_star_two_image)
    ImageView habitStarTwoImage;
    @BindView(R.id.habit_star_three_image)
    ImageView habitStarThreeImage;
    @BindView(R.id.habit_star_four_image)
    ImageView habitStarFourImage;
    @BindView(R.id.habit_star_five_image)
    ImageView habitStarFiveImage;
    @BindView(R.id.satisfaction_radiobutton)
    RadioButton satisfactionRadiobutton;
    @BindView(R.id.general_radiobutton)
    RadioButton generalRadiobutton;
    @BindView(R.id.yawp_radiobutton)
    RadioButton yawpRadiobutton;
    @BindView(R.id.evaluation_edittext)
    EditText evaluationEdittext;
    @BindView(R.id.impression_yagflowlayout)
    TagFlowLayout impressionYagflowlayout;
    /**
     * Wraps the three satisfaction buttons; onViewCreated registers this fragment as its listener,
     * which is the only path that changes degftinStr.
     */
    @BindView(R.id.radiogroup)
    RadioGroup radioGroup;
    // 订单id
    private String orderIdStr;
    // 子订单id
    private String sorderIdStr = "0";
    // 服务态度
    private String sertudeStr = "5";
    // 服务责任心
    private String sernessStr = "5";
    // 专业技能
    private String healbitStr = "5";
    // 总体满意程度
    private String degftinStr = "1";
    // 曾用标签信息
    private List<TagDataBean.DataBean> tagDataList;
    /**
     * Created next to tagDataList in setTagData; the selection that is actually submitted is read
     * from the flow layout itself in toJsonArray.
     */
    private List<TagDataBean.DataBean> tagDataSelectList;
    // 类型
    private String catenameStr;

    /**
     * Stores the order id, sub-order id and category name under "orderid", "sorderid" and
     * "catename"; onCreate reads them back with the same keys, so a key changed in one place must
     * be changed in the other.
     */
    public static ServiceEvaluationFragment newInstance(String orderid, String sorderid, String catename) {
        Bundle bundle = new Bundle();
        ServiceEvaluationFragment fragment = new ServiceEvaluationFragment();
        bundle.putString("orderid", orderid);
        bundle.putString("sorderid", sorderid);
        bundle.putString("catename", catename);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always puts all three keys, so sorderIdStr's "0" default is replaced by
        // whatever was passed, even null; the default survives only when the fragment is created
        // without arguments.
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");
            sorderIdStr = getArguments().getString("sorderid");
            catenameStr = getArguments().getString("catename");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_evaluation, container, false);
        // Binds every @BindView field and the @OnClick handler to the inflated view; none of the
        // view fields can be used before this line runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        radioGroup.setOnCheckedChangeListener(this);
        titleText.setText("服务评价");
        promptText.setText("您的评价将在服务结束后展示给" + catenameStr +
                "，不用担心对您的影响");
        // The tag request starts only after binding, because its response fills
        // impressionYagflowlayout; the tags it loads are what toJsonArray later maps selected
        // positions onto.
        getTagData();
    }

    /**
     * A single click handler covers the back arrow, submit and all fifteen star images (three rows
     * of five); each star case writes its own rating field and repaints only its own row.
     */
    @OnClick({R.id.title_back, R.id.submit_text, R.id.attitude_star_one_image, R.id.attitude_star_two_image,
            R.id.attitude_star_three_image, R.id.attitude_star_four_image, R.id.attitude_star_five_image,
            R.id.consciousness_star_one_image, R.id.consciousness_star_two_image, R.id.consciousness_star_three_image,
            R.id.consciousness_star_four_image, R.id.consciousness_star_five_image, R.id.habit_star_one_image,
            R.id.habit_star_two_image, R.id.habit_star_three_image, R.id.habit_star_four_image, R.id.habit_star_five_image})
    public void onViewCilcked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Leaves the screen the same way as onBackPressedSupport and the success dialog:
                // the event goes out on the default EventBus first, then the fragment stack is
                // popped to MainFragment and the activity container is trimmed.
                EventBus.getDefault().post(new CurremtItemEvent(2));
                popTo(MainFragment.class, false);
                AtyContainer.getInstance().finishAllActivityFilterMain();
                break;
            case R.id.submit_text:
                // Submits whatever the fields hold at this moment, so an untouched rating row goes
                // out as its initial "5" and an untouched satisfaction choice as "1".
                setOrder();
                break;
            // 服务态度->星星标记
            case R.id.attitude_star_one_image:
                // Tapping star N sets the row's value to N, marks stars 1..N selected and marks
                // N+1..5 unselected. For example, star three gives "3" with three selected and two
                // unselected images. Every case repaints all five stars, so the row never depends
                // on what it showed before.
                sertudeStr = "1";
                attitudeStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarTwoImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                attitudeStarThreeImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                attitudeStarFourImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                attitudeStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            case R.id.attitude_star_two_image:
                sertudeStr = "2";
                attitudeStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarThreeImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                attitudeStarFourImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                attitudeStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            case R.id.attitude_star_three_image:
                sertudeStr = "3";
                attitudeStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarThreeImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarFourImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                attitudeStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            case R.id.attitude_star_four_image:
                sertudeStr = "4";
                attitudeStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarThreeImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarFourImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            // Star five selects the whole row and restores the initial value "5".
            case R.id.attitude_star_five_image:
                sertudeStr = "5";
                attitudeStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarThreeImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarFourImage.setImageResource(R.mipmap.icon_evaluation_select);
                attitudeStarFiveImage.setImageResource(R.mipmap.icon_evaluation_select);
                break;
            // 服务责任心->星星标记
            case R.id.consciousness_star_one_image:
                // Follows the same pattern as the attitude row, but writes sernessStr and repaints
                // the consciousness images.
                sernessStr = "1";
                consciousnessStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarTwoImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                consciousnessStarThreeImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                consciousnessStarFourImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                consciousnessStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            case R.id.consciousness_star_two_image:
                sernessStr = "2";
                consciousnessStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarThreeImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                consciousnessStarFourImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                consciousnessStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            case R.id.consciousness_star_three_image:
                sernessStr = "3";
                consciousnessStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarThreeImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarFourImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                consciousnessStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            case R.id.consciousness_star_four_image:
                sernessStr = "4";
                consciousnessStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarThreeImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarFourImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            case R.id.consciousness_star_five_image:
                sernessStr = "5";
                consciousnessStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarThreeImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarFourImage.setImageResource(R.mipmap.icon_evaluation_select);
                consciousnessStarFiveImage.setImageResource(R.mipmap.icon_evaluation_select);
                break;
            // 专业技能->星星标记
            case R.id.habit_star_one_image:
                // Follows the same pattern again, writing healbitStr and repainting the habit
                // images.
                healbitStr = "1";
                habitStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarTwoImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                habitStarThreeImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                habitStarFourImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                habitStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            case R.id.habit_star_two_image:
                healbitStr = "2";
                habitStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarThreeImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                habitStarFourImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                habitStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            case R.id.habit_star_three_image:
                healbitStr = "3";
                habitStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarThreeImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarFourImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                habitStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            case R.id.habit_star_four_image:
                healbitStr = "4";
                habitStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarThreeImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarFourImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarFiveImage.setImageResource(R.mipmap.icon_evaluation_unselect);
                break;
            case R.id.habit_star_five_image:
                healbitStr = "5";
                habitStarOneImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarTwoImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarThreeImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarFourImage.setImageResource(R.mipmap.icon_evaluation_select);
                habitStarFiveImage.setImageResource(R.mipmap.icon_evaluation_select);
                break;
        }
    }

    // 返回键
    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so the default back handling does not also run;
        // the screen leaves through the same event, pop and activity cleanup as the back arrow.
        EventBus.getDefault().post(new CurremtItemEvent(2));
        popTo(MainFragment.class, false);
        AtyContainer.getInstance().finishAllActivityFilterMain();
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null; getTagData's callback checks
        // impressionYagflowlayout for exactly this case before touching the layout.
        unbinder.unbind();
    }

    /**
     * @param group
     * @param checkedId 总体满意程度按钮点击事件
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to the satisfaction code sent as degftin: satisfaction gives 1,
        // general gives 2 and yawp gives 3. Any other id leaves degftinStr unchanged.
        switch (checkedId) {
            case R.id.satisfaction_radiobutton:
                degftinStr = "1";
                break;
            case R.id.general_radiobutton:
                degftinStr = "2";
                break;
            case R.id.yawp_radiobutton:
                degftinStr = "3";
                break;
        }
    }

    /**
     * 设置标签数据
     *
     * @param tagDataBean
     */
    private void setTagData(final TagDataBean tagDataBean) {
        // The empty list made here is replaced at once by the server data, so tagDataList is the
        // very list the adapter displays. toJsonArray depends on that, because it turns a selected
        // position back into an id by indexing this list.
        tagDataList = new ArrayList<>();
        tagDataSelectList = new ArrayList<>();
        tagDataList = tagDataBean.getData();
        impressionYagflowlayout.setAdapter(new TagAdapter<TagDataBean.DataBean>(tagDataList) {
            @Override
            public View getView(FlowLayout parent, int position, TagDataBean.DataBean dataBean) {
                // Each tag is a fresh TextView inflated from item_impression without attaching it
                // to the parent, since the flow layout adds the returned view itself; only the
                // tag's name is shown.
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_impression,
                        impressionYagflowlayout, false);
                tv.setText(dataBean.getName());
                return tv;
            }
        });
    }

    /**
     * Builds the distags value from the positions selected in the flow layout. The selected set
     * prints as, for example, "[0, 2]". Stripping the brackets and splitting on commas gives "0"
     * and " 2"; each is trimmed, parsed and used as an index into tagDataList, and the resulting
     * ids are quoted and joined into ["idA","idB"]. With nothing selected the set prints "[]", the
     * inner text is empty and the method returns "" instead of an array.
     */
    private String toJsonArray() {
        List<String> tagDataId = new ArrayList<>();
        String selected = impressionYagflowlayout.getSelectedList().toString();
        String substring = selected.substring(1, selected.length() - 1);
        // 若无选中标签返回空字符串
        if (!TextUtils.isEmpty(substring)) {
            // 截取有效数据
            String[] split = substring.split(",");
            for (int i = 0; i < split.length; i++) {
                // The trim is required because the set's text puts a space after each comma, and
                // Integer.parseInt on " 2" would throw NumberFormatException.
                String trim = split[i].trim();
                tagDataId.add(trim);
            }
            StringBuilder buffer = new StringBuilder();
            String toJsonArray = null;
            // 拼接数组格式字符串
            if (tagDataId.size() > 0) {
                for (int i = 0; i < tagDataId.size(); i++) {
                    buffer.append("\"").append(tagDataList.get(Integer.parseInt(tagDataId.get(i))).getId()).append("\",");
                }
                // Drops the trailing comma the loop leaves behind before adding the brackets, so
                // "\"7\",\"9\"," becomes ["7","9"].
                toJsonArray = "[" + buffer.toString().substring(0, buffer.toString().length() - 1) + "]";
            } else {
                toJsonArray = "[]";
            }
            return toJsonArray;
        } else {
            return "";
        }
    }

    // 评价接口
    private void setOrder() {
        // The progress dialog opened here is closed in both onSuccess and onFailure, so every
        // finished request dismisses it.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("sorderid", sorderIdStr);
        mHashMap.put("type", "6");
        mHashMap.put("sertude", sertudeStr);
        mHashMap.put("serness", sernessStr);
        mHashMap.put("healbit", healbitStr);
        mHashMap.put("degftin", degftinStr);
        // The comment is trimmed and sent as discon only when it is not blank. Otherwise the key
        // is left out of the map entirely, and so it is also absent from what getSign receives.
        if (!TextUtils.isEmpty(evaluationEdittext.getText().toString().trim())) {
            mHashMap.put("discon", evaluationEdittext.getText().toString().trim());
        }
        mHashMap.put("distags", toJsonArray());
        // getSign is called after every other field is already in the map; any field put after
        // this line would not be part of what it is given.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_订单操作接口", content.toString());
                // Success requires both status equal to UrlAddress.SUCCESS_CODE and result equal
                // to 1. Any other combination shows the server's msg as a toast and leaves the
                // user on the screen to try again.
                MessageBean bean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (bean.getStatus() == UrlAddress.SUCCESS_CODE && bean.getResult() == 1) {
                    showSuccessDialog();
                } else {
                    ToastUtils.show(mContext, bean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A transport failure only closes the progress dialog; no message is shown and the
                // submit button stays usable.
                dismissDialog();
            }
        });
    }

    /**
     * Requests the evaluation tags for this order with a signed POST. Unlike setOrder, no progress
     * dialog is shown, and a failure leaves the flow layout empty.
     */
    private void getTagData() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("platform", "1");
        mHashMap.put("type", "1");
        // As in setOrder, the signature is computed only after every other field is in the map.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_TAGDATA, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                // The response can arrive after onDestroyView, when ButterKnife has already nulled
                // the bound views, so the callback stops here before setTagData touches the
                // layout.
                if (impressionYagflowlayout == null) {
                    return;
                }
                LogUtils.e("content_获取评价标签", content.toString());
                TagDataBean tagDataBean = new Gson().fromJson(content.toString(), TagDataBean.class);
                // The same status-and-result check as setOrder applies; on any other outcome the
                // tags are not set and the server's msg is shown as a toast.
                if (tagDataBean.getStatus() == UrlAddress.SUCCESS_CODE && tagDataBean.getResult() == 1) {
                    setTagData(tagDataBean);
                } else {
                    ToastUtils.show(mContext, tagDataBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so its only way out is the button, which leaves the screen
     * through the same event, pop and activity cleanup as both back paths.
     */
    private void showSuccessDialog() {
        new DialogUtilsSingle(mContext).builder()
                .setCancelable(false)
                .setTitle("评价成功")
                .setMsg("感谢您对本次服务做出的评价")
                .setMakesureButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new CurremtItemEvent(2));
                        popTo(MainFragment.class, false);
                        AtyContainer.getInstance().finishAllActivityFilterMain();
                    }
                }).show();
    }
}
