package com.solritec.xgyd.read.constant;

/**
 * Ad slots named by the screens; type is the slot's position id sent with the ad requests.
 */
public enum ADTableType {
    BOOK_DETAIL(39),//详情页
    INCENTIVE_TURNTABLE_GAME(42),//转盘游戏激励视频
    INCENTIVE_MEAL_TASK(43),//吃饭补贴激励视频
    INCENTIVE_READING_TASK(44),//阅读任务激励视频
    INCENTIVE_WATCH_VIDEO(45),//看视频赚金币
    INCENTIVE_WATCH_VIDEO_FREE_AD(46),//看视频免广告
    INCENTIVE_SIGN_COMPLETED(47);//签到看视频

    public final int type;

    ADTableType(int type) {
        this.type = type;
    }
}
