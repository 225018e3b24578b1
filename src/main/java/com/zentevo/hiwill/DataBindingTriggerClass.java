/*
 * Empty public class that declares no fields or methods of its own.
 */
package com.zentevo.hiwill;

public class DataBindingTriggerClass {
}
