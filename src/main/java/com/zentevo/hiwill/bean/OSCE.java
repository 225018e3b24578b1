package com.zentevo.hiwill.bean;

/**
 * OSCE
 */

public class OSCE {
}
