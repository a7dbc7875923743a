package com.velnodex.employer.bean;

/**
 * Description: 退出返回对象
 **/
public class LogoutBean {
}
