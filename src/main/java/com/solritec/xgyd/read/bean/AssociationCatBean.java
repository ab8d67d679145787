package com.solritec.xgyd.read.bean;

/**
 * Category labels; AssociationCatListBean is one label and whether it is checked.
 */
public class AssociationCatBean {
    public static class AssociationCatListBean {
        private String name;
        private boolean check;

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
