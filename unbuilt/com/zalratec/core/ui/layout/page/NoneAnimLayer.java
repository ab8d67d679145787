/*
 * Adds nothing to PageLayer; it draws and sizes its page unchanged.
 */
package com.zalratec.core.ui.layout.page;

import com.zalratec.core.ui.layer.PageLayer;

import page.Page;

public class NoneAnimLayer extends PageLayer{
    public NoneAnimLayer(Page data) {
        super(data);
    }
}
