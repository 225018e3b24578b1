package com.zentevo.hiwill.bean.item;

/**
 * A chapter of a public course.
 */
public class ItemAutoCourseChapter {
}
