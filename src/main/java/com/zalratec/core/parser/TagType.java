package com.zalratec.core.parser;

/**

 * 另外一个 采用 这种 文本， 他已 tag 为基础，所以通过创建 tag，来对文本赋予特别 的意义！
 * 所以 他也是通过 文本 加tag 构建所有的文档！
 */
public enum TagType {

    /**
     * title text
     */
    TEXT_TITLE,

    /**
     * bold text
     */
    TEXT_BLOD,

    /**
     * paragraph text
     */
    TEXT_PARAGRAPH,

    /**
     * link text
     */
    TEXT_LINK,

    /**
     * holder image
     */
    IMAGE,

    /**
     * un define tag type
     */
    UN_DEFINE,
}
