// Stand-in for the Aliyun player's InfoCode.
package com.aliyun.player.bean;

/**
 * Kinds of player info events.
 */
public enum InfoCode {
    /** Extra value: the play position in milliseconds. */
    CurrentPosition
}
