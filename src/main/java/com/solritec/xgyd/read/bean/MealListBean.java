/*
 * Splits the meal benefits reply into now_data, the current meal, and meal_data, the day's full
 * schedule. Each schedule entry has its own title, time text, coin award and state.
 */
package com.solritec.xgyd.read.bean;

import java.util.List;

/**
 * Meal benefits: the current meal (differ_time s until it opens; states 1 claim, 2 watch a video first) and the day's meals.
 */
public class MealListBean {
    private NowDataBean now_data;
    private List<MealDataBean> meal_data;

    public NowDataBean getNow_data() {
        return now_data;
    }

    public List<MealDataBean> getMeal_data() {
        return meal_data;
    }

    public static class NowDataBean {
        private String title;
        private String click_desc;
        /**
         * Seconds until the current meal opens; 0 if the reply omits it.
         */
        private int differ_time;
        private int states;
        private String meal_benefits_id;

        public String getTitle() {
            return title;
        }

        public String getClick_desc() {
            return click_desc;
        }

        public int getDiffer_time() {
            return differ_time;
        }

        public int getStates() {
            return states;
        }

        public String getMeal_benefits_id() {
            return meal_benefits_id;
        }
    }

    public static class MealDataBean {
        private String title;
        private String time;
        /**
         * Coins for that meal, as an int.
         */
        private int award;
        /**
         * Each schedule entry's own state code, independent of now_data's states.
         */
        private int states;

        public int getStates() {
            return states;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public int getAward() {
            return award;
        }
    }
}
