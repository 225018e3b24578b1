package com.zentevo.hiwill.bean;

import com.zentevo.base.bean.PageResp;
import com.zentevo.hiwill.bean.item.ItemProbation;

/**
 * One page of trial lectures.
 */
public class Probations extends PageResp<ItemProbation> {
}
