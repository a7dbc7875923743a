package com.velnodex.employer.bean;

/**
 * Description: 刷新订单
 **/
public class OrderRefreshBean {
}
