package com.zalratec.core.ui.line;

/**
 * Each constant names where a line's spare space goes around words.
 */
public enum RangeStyle {
    Spread, //已均匀方式展开
    Left, //把空间都放在单词左边展开
    Right, //把空间都放在单词右边展开
    Center, //把空间都放在单词围住周边展开
}
