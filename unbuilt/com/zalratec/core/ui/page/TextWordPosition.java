/*
 * Marks a place in a Document by paragraph and char index, plus an optional word-level step
 * (Before, Origin, After with counts and lengths). Factories build positions at the start, the end
 * or from an absolute offset. next and previous never change this object: they return this at the
 * document bounds, otherwise a new position. They move the word step first and the char or
 * paragraph only at its boundary; a null position counts as both boundaries, so factory-made
 * positions move one char at a time.
 */
package com.zalratec.core.ui.page;

import document.Document;

import paragraph.Paragraph;

/**
 * 切换另外一种思路
 * 类似于在最小单位进行递增，
 *
 */
public class TextWordPosition {
    /**
     * 整体切换  4 段，3个句子切换
     * 相对于最小切换   当前单词--》后面单词---》前面单词
     */
    public enum Position {
        /**
         * next walks these in order: Before from beforeCount 0 to beforeLength-1, then Origin,
         * then After from afterCount 0 to afterLength-1; previous walks back.
         */
        Before,
        Origin,
        After
    }

    //段落索引
    public int paragraphIndex;

    //段落内字符索引
    public int charIndex;
    //当前可以切换的位置
    public Position position;

    //before 的单词的索引
    public int beforeCount;
    //按照情况进行填充，  如果没有 就 默认0
    public int beforeLength;

    //after 的单词的索引
    public int afterCount;
    //按照情况进行填充，  如果没有 就 默认0
    public int afterLength;
    //当前文档
    public Document document;

    /**
     * Paragraph 0, char 0 with a null position, which isFirst reports as true.
     */
    public static TextWordPosition ofStart(Document document) {
        return new TextWordPosition().setDocument(document).setParagraphIndex(0).setCharIndex(0);
    }

    public static TextWordPosition ofEnd(Document document) {
        // The last char of the last paragraph, charCount-1, with a null position, so isLast is
        // true for it.
        int lastIndex = document.getParagraphCount() - 1;
        Paragraph lastParagraph = document.getParagraphAt(lastIndex);
        return new TextWordPosition().setDocument(document).setParagraphIndex(lastIndex).setCharIndex(lastParagraph.getCharCount() - 1);
    }


    /**
     * 获取段落
     *
     * @param document
     * @param absoluteOffset
     */
    public static TextWordPosition ofParagraph(Document document, int absoluteOffset) {
        // Adds paragraph char counts until the running total reaches absoluteOffset, then
        // subtracts the total before that paragraph. With counts 5 and 3, offset 6 misses at 5,
        // hits 8 in paragraph 1 and gives char 6-5=1. An offset beyond the total matches nothing
        // and yields paragraph 0, char 0.
        int currentOffset = 0;
        int paragraphIndex = 0, charIndex = 0;
        for (int i = 0, count = document.getParagraphCount(); i < count; i++) {
            Paragraph paragraph = document.getParagraphAt(i);
            currentOffset += paragraph.getCharCount();
            if (currentOffset >= absoluteOffset) {
                paragraphIndex = i;
                charIndex = absoluteOffset - (currentOffset - paragraph.getCharCount());
                break;
            }
        }

        return new TextWordPosition().setDocument(document).setParagraphIndex(paragraphIndex).setCharIndex(charIndex);
    }

    /**
     * Sums the counts of all earlier paragraphs and adds charIndex; with counts 5 and 3, paragraph
     * 1 char 1 gives 6, the reverse of ofParagraph.
     */
    public int getAbsoluteOffset() {
        //计算偏移
        int x = 0;
        for (int i = 0; i < getParagraphIndex(); i++) {
            int charCount = document.getParagraphAt(i).getCharCount();
            x += charCount;
        }
        return x + getCharIndex();
    }

    public int getAbsoluteIndex() {
        //计算偏移
        int x = 0;
        for (int i = 0; i < getParagraphIndex(); i++) {
            int charCount = document.getParagraphAt(i).getCharCount();
            x += charCount;
        }
        return x + getCharIndex();
    }

    @Override
    public boolean equals(Object obj) {
        // A position without a document equals nothing, itself included; otherwise document,
        // paragraph and char index must match, and word-step fields are ignored.
        if (isEmpty())
            return false;

        return obj instanceof TextWordPosition
                && document.equals(((TextWordPosition) obj).document)
                && getParagraphIndex() == ((TextWordPosition) obj).getParagraphIndex()
                && getCharIndex() == ((TextWordPosition) obj).getCharIndex();
    }

    /**
     * 下面进行 各种区间判断
     */
    public boolean isLast() {
        // Without a document this is never true; otherwise the position must be in the final
        // paragraph, at or past its last char, with word steps finished.
        if (document == null)
            return false;
        int paragraphCount = document.getParagraphCount();
        int index = getParagraphIndex();
        if (index < paragraphCount - 1)
            return false;

        //进行当前段落的区间
        Paragraph paragraphAt = document.getParagraphAt(index);
        if (getCharIndex() < paragraphAt.getCharCount() - 1)
            return false;
        //进行段落区间判断
        return isParagraphEnd();
    }


    public boolean isLastParagraph() {
        // True at or past the last char of the current paragraph with word steps finished; unlike
        // isLast it holds in any paragraph.
        int index = getParagraphIndex();
        Paragraph paragraphAt = document.getParagraphAt(index);
        return getCharIndex() >= paragraphAt.getCharCount() - 1 && isParagraphEnd();
    }

    public boolean isFirst() {
        return getParagraphIndex() <= 0 && getCharIndex() <= 0
                && isParagraphStart();
    }

    /**
     * 检测是否为最后
     * 如果很快实现切换到最后一个，也就是最后一页这是不好判断的，可以在外层处理
     * 也就是已到达底部后，才允许判断到最后
     */


    public TextWordPosition next() {
        //判断是否为最后一个
        if (isLast())
            return this;
        //判断是否为      段落最后一个
        if (isLastParagraph())
            return new TextWordPosition().setDocument(document).setParagraphIndex(getParagraphIndex() + 1).setCharIndex(0);
        //判断是                   段落末尾
        if (isParagraphEnd())
            return new TextWordPosition().setDocument(document).setParagraphIndex(getParagraphIndex()).setCharIndex(getCharIndex() + 1);
        //从段落开始到结束，需要处理 当前 单词内容的切换
        //进行递增
        TextWordPosition textWordPosition = new TextWordPosition();
        // A null position counts as finished, so earlier branches handle it: in a 5-char paragraph
        // char 2 goes to char 3 and char 4 to char 0 of the next paragraph. Here position is
        // non-null and the copy keeps every count and length.
        textWordPosition.copyFrom(this);
        TextWordPosition.Position current = getPosition();
        switch (getPosition()) {
            case Before:
                // With beforeLength 3, beforeCount goes 0, 1, 2, and at 2 the step moves to Origin
                // with both counts reset.
                if (getBeforeCount() >= getBeforeLength() - 1) {
                    textWordPosition.setPosition(Position.Origin).setBeforeCount(0).setAfterCount(0);
                } else
                    textWordPosition.setBeforeCount(textWordPosition.getBeforeCount() + 1);
                break;
            case Origin:
                // Reached only with afterLength above 0, since otherwise isParagraphEnd returned
                // first.
                textWordPosition.setPosition(Position.After).setAfterCount(0);
                break;
            case After:
                // Reached only while afterCount is below afterLength-1, so it never passes
                // afterLength-1.
                textWordPosition.setAfterCount(textWordPosition.getAfterCount() + 1);
                break;
            default:
                throw new IllegalArgumentException("unknown position" + current);
        }
        return textWordPosition;
    }

    /**
     * 检测是否为第一个，
     * 第一个肯定是在第一页显示的，这时
     */
    public TextWordPosition previous() {
        if (isFirst())
            return this;
        // At char 0 with word steps at their start, jumps to the last char of the previous
        // paragraph with a null position; paragraph 0 char 0 was already caught by isFirst.
        if (isFirstParagraph())
            return new TextWordPosition().setDocument(document).setParagraphIndex(getParagraphIndex() - 1).setCharIndex(document.getParagraphAt(getParagraphIndex() - 1).getCharCount() - 1);
        // Away from char 0 only the char index drops by one, and the new position has no word
        // step.
        if (isParagraphStart())
            return new TextWordPosition().setDocument(document).setParagraphIndex(getParagraphIndex()).setCharIndex(getCharIndex() - 1);
        //从段落开始到结束，需要处理 当前 单词内容的切换
        //进行递减
        TextWordPosition textWordPosition = new TextWordPosition();
        textWordPosition.copyFrom(this);
        TextWordPosition.Position current = getPosition();
        switch (getPosition()) {
            case Before:
                textWordPosition.setBeforeCount(textWordPosition.getBeforeCount() - 1);
                break;
            case Origin:
                // Reached only with beforeLength above 0; resumes at the last before step,
                // beforeLength-1.
                textWordPosition.setPosition(Position.Before).setBeforeCount(textWordPosition.getBeforeLength() - 1);
                break;
            case After:
                // At afterCount 0 it falls back to Origin with both counts cleared.
                if (getAfterCount() > 0)
                    textWordPosition.setAfterCount(textWordPosition.getAfterCount() - 1);
                else
                    textWordPosition.setPosition(Position.Origin).setAfterCount(0).setBeforeCount(0);
                break;
            default:
                throw new IllegalArgumentException("unknown position" + current);
        }
        return textWordPosition;
    }



    /**
     * 重置所有状态
     */
    public void reset() {
        // Clearing the document makes isEmpty true, so equals then returns false.
        this.document = null;
        this.position = null;
        this.paragraphIndex = 0;
        this.charIndex = 0;
        this.beforeCount = 0;
        this.beforeLength = 0;
        this.afterCount = 0;
        this.afterLength = 0;
    }


    /**
     * Copies all eight fields; the document reference is shared.
     */
    public void copyFrom(TextWordPosition current) {
        setDocument(current.getDocument());
        setParagraphIndex(current.getParagraphIndex());
        setCharIndex(current.getCharIndex());
        setPosition(current.getPosition());
        setBeforeCount(current.getBeforeCount());
        setBeforeLength(current.getBeforeLength());
        setAfterCount(current.getAfterCount());
        setAfterLength(current.getAfterLength());
    }


    public TextWordPosition setDocument(Document document) {
        this.document = document;
        return this;
    }

    public TextWordPosition setCharIndex(int charIndex) {
        this.charIndex = charIndex;
        return this;
    }

    public TextWordPosition setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
        return this;
    }

    public TextWordPosition setPosition(Position position) {
        this.position = position;
        return this;
    }


    public TextWordPosition setAfterLength(int afterLength) {
        this.afterLength = afterLength;
        return this;
    }

    public TextWordPosition setAfterCount(int afterCount) {
        this.afterCount = afterCount;
        return this;
    }

    public TextWordPosition setBeforeLength(int beforeLength) {
        this.beforeLength = beforeLength;
        return this;
    }

    public TextWordPosition setBeforeCount(int beforeCount) {
        this.beforeCount = beforeCount;
        return this;
    }

    public int getAfterLength() {
        return afterLength;
    }

    public int getAfterCount() {
        return afterCount;
    }

    public int getBeforeLength() {
        return beforeLength;
    }

    public int getBeforeCount() {
        return beforeCount;
    }

    public Document getDocument() {
        return document;
    }

    public int getCharIndex() {
        return charIndex;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public Position getPosition() {
        return position;
    }


    /**
     * 这些可以放在一起进行判断
     */
    public boolean isParagraphStart() {
        // && binds tighter than ||: no position, Origin with no before steps, or Before at count 0
        // or below.
        return position == null
                || position == Position.Origin && beforeLength <= 0
                || position == Position.Before && beforeCount <= 0;
    }

    public boolean isParagraphEnd() {
        // End means no position, Origin with no after steps, or After at its last count; After
        // with afterLength 0 always counts as ended.
        return position == null
                || position == Position.Origin && afterLength <= 0
                || position == Position.After && afterCount >= afterLength - 1;
    }


    public boolean isEmpty() {
        return document == null;
    }


    public boolean isOrigin() {
        return position == Position.Origin;
    }


    /**
     * 是否为段落第一个
     */
    public boolean isFirstParagraph() {
        // True at char 0 or below with word steps at their start, in any paragraph.
        return getCharIndex() <= 0 && isParagraphStart();
    }

    @Override
    public String toString() {
        // Shows only paragraph and char index, not the word-step fields.
        return "p=" + paragraphIndex
                + ", e=" + charIndex;
    }
}
