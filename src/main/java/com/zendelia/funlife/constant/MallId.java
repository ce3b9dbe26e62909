/*
 * Holds mall ids and maps a goods source code to one of them.
 */
package com.zendelia.funlife.constant;

/**
 * 商城ID
 */
public interface MallId {

    //推荐商品
    int RECOMMEND = 1000;
    //淘宝天猫
    int TAOBAO = 1001;
    //京东
    int JINGDONG = 1002;
    //拼多多
    int PINDUODUO = 1003;
    //唯品会
    int VIPSHOP = 1004;
    //网易严选
    int YANXUAN = 1005;
    //网易考拉
    int KOALA = 1006;


    static int getMallId(int goodsSource) {
        // Default for every source except 2, which gives JINGDONG 1002, and 3, which gives
        // PINDUODUO 1003; for example, source 7 gives 1001.
        int mallId = TAOBAO;
        if (goodsSource == 2) {
            mallId = JINGDONG;
        } else if (goodsSource == 3) {
            mallId = PINDUODUO;
        }
        return mallId;
    }
}
