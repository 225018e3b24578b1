package com.zentevo.hiwill.bean.item;

/**
 * A banner of a module (GeneralApis.queryBanner); no screen reads its fields.
 */
public class ItemBanner {
}
