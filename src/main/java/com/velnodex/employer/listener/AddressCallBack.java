/*
 * Callback that receives either the address data list or a failure message.
 */
package com.velnodex.employer.listener;

import com.velnodex.employer.bean.AddressBean;

import java.util.List;

public interface AddressCallBack {
	void success(List<AddressBean.DataBean> data);

	void faild(String message);
}
