/*
 * Each constant bundles four colour resource ids and a numeric type. The ids are for text, page
 * background, dialog background and dialog button. All are fixed at construction and read back
 * through the getters.
 */
package com.solritec.xgyd.read.widget;

import com.solritec.xgyd.R;

/**
 * Reader colour schemes, in the order of ReadSettingDialog's background list (yellow, green,
 * white, blue, night). The getters return colour resource ids.
 */
public enum PageStyle {
    /**
     * colorType runs 1 to 5 in declaration order, one above each constant's ordinal. For example,
     * BG_2 has ordinal 2 and type 3.
     */
    BG_0(R.color.nb_read_font_1, R.color.nb_read_bg_1, R.color.nb_read_dialog_bg_1, R.color.nb_read_dialog_bg_btn_1, 1),
    BG_1(R.color.nb_read_font_2, R.color.nb_read_bg_2, R.color.nb_read_dialog_bg_2, R.color.nb_read_dialog_bg_btn_2, 2),
    BG_2(R.color.nb_read_font_3, R.color.nb_read_bg_3, R.color.nb_read_dialog_bg_3, R.color.nb_read_dialog_bg_btn_3, 3),
    BG_3(R.color.nb_read_font_4, R.color.nb_read_bg_4, R.color.nb_read_dialog_bg_4, R.color.nb_read_dialog_bg_btn_4, 4),
    /**
     * NIGHT is the only constant with type 5 and with the night-suffixed resources.
     */
    NIGHT(R.color.nb_read_font_night, R.color.nb_read_bg_night, R.color.nb_read_dialog_bg_night, R.color.nb_read_dialog_bg_btn_night, 5);

    private final int fontColor;
    private final int bgColor;
    private final int dialogBgColor;
    private final int dialogBgBtnColor;
    /**
     * Unlike the other four fields, colorType is a plain number, not a resource id.
     */
    private final int colorType;

    PageStyle(int fontColor, int bgColor, int dialogBgColor, int dialogBgBtnColor, int colorType) {
        this.fontColor = fontColor;
        this.bgColor = bgColor;
        this.dialogBgColor = dialogBgColor;
        this.dialogBgBtnColor = dialogBgBtnColor;
        this.colorType = colorType;
    }

    public int getFontColor() {
        return fontColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getDialogBgColor() {
        return dialogBgColor;
    }

    public int getDialogBgBtnColor() {
        return dialogBgBtnColor;
    }

    /**
     * 1 to 4 for the day colours, 5 for night.
     */
    public int getColorType() {
        return colorType;
    }
}
