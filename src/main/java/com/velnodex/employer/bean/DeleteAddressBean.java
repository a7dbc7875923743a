package com.velnodex.employer.bean;

/**
 * Description: 删除地址
 **/
public class DeleteAddressBean {
}
