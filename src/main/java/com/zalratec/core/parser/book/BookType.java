/*
 * Source-retention annotation holding int codes: COVER -1, DEFAULT_CHAPTER 0 and LOADING 1,
 * dropped after compilation.
 */
package com.zalratec.core.parser.book;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BookType {
    /**
     * 第一个封面图
     */
    int COVER = -1;
    /**
     * 默认章节
     */
    int DEFAULT_CHAPTER = 0;
    /**
     * 加载中
     */
    int LOADING = 1;

}
