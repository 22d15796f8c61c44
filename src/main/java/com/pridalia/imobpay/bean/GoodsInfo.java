package com.pridalia.imobpay.bean;

import java.io.Serializable;

/**
 * 商品信息
 */
public class GoodsInfo implements Serializable {
}
