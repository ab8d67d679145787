package com.solritec.xgyd.read.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad slot replies; TablePlaque is the "fullAD" answer (an empty code_list = no ad).
 */
public class TvADEntry {
    public static class TablePlaque {
        private ArrayList<NewAdSubstituteAll> code_list;

        public ArrayList<NewAdSubstituteAll> getCode_list() {
            return code_list;
        }
    }
}
