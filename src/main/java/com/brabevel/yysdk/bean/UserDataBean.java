/*
 * Mutable holder for an order's goods id, which stays null until setGoods_id is called.
 */
package com.brabevel.yysdk.bean;

/**
 * Goods data of an order, filled by the game.
 */
public class UserDataBean {
    private String goods_id;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
