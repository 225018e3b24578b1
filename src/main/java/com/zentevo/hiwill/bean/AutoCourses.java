package com.zentevo.hiwill.bean;

import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.item.ItemAutoCourse;

/**
 * One page of public video courses.
 */
public class AutoCourses extends PageResp<ItemAutoCourse> {
}
