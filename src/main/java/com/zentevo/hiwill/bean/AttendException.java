package com.zentevo.hiwill.bean;

/**
 * <pre>
 *     desc   : 考勤异常
 * </pre>
 */
public class AttendException {
}
