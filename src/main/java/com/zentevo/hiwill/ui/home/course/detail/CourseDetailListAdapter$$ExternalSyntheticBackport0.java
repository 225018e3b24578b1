/*
 * An empty final class with no fields or methods.
 */
package com.zentevo.hiwill.ui.home.course.detail;

public final class CourseDetailListAdapter$$ExternalSyntheticBackport0 {}
