package com.zentevo.hiwill.bean.item;

/**
 * One banner of a module; no screen reads its fields.
 */
public class ItemBanner {
}
