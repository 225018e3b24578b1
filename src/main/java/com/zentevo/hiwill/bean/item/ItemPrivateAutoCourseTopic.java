package com.zentevo.hiwill.bean.item;

/**
 * A topic of the institution's private courses.
 */
public class ItemPrivateAutoCourseTopic {
}
