package com.solritec.xgyd.read.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Category filter conditions; SearchBean holds the choices of one category.
 */
public class CategoryConditionBean {
    public static class SearchBean implements Serializable {
        private List<String> status;
        private List<String> words_cnt;

        public List<String> getStatus() {
            return status;
        }

        public List<String> getWords_cnt() {
            return words_cnt;
        }
    }
}
