package com.zentevo.hiwill.bean.item;

import java.io.Serializable;

/**
 * A question bank of the older bank list (v1/exercises/test-library).
 */
public class ItemExamBank implements Serializable {
    private String id;
    private String name;

}
